/*
 * Ring-shaped progress indicator: a faint full ring with an arc over it that starts at the top and
 * runs clockwise in proportion to progress over max. Ring width, colour, min and max come from
 * styled attributes, and setters change them while keeping both paints in step and redrawing.
 * onMeasure makes the view square and insets the arc bounds by half the ring width.
 * setProgressWithAnimation animates progress through its property setter.
 */
package velvitro.reader.utils.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.resources.StyleableIds;

public class CircleProgressBar extends View {
    private RectF arcBounds;
    private Paint backgroundPaint, progressPaint;

    private float ringWidth = 4f;
    private float progress = 0;
    private int min = 0;
    private int max = 100;
    private int color = 0xFF444444;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        arcBounds = new RectF();

        // Read by index into attrIdsGroup43: 0 is max, 1 is min, 2 is the ring width as a
        // dimension, 3 is the colour. The current field values are the defaults.
        final TypedArray array = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.attrIdsGroup43, 0, 0);
        try {
            ringWidth = array.getDimension(2, ringWidth);
            color = array.getInt(3, color);
            min = array.getInt(1, min);
            max = array.getInt(0, max);
        } finally {
            array.recycle();
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The background ring uses the same colour at 30% of its alpha, so it always matches the
        // progress colour.
        backgroundPaint.setColor(withAlpha(color, .3f));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(ringWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(color);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
    }

    /**
     * Scales only the alpha channel: 0xFF444444 at 0.3 gives round(255 × 0.3) = 77, which is
     * 0x4D444444.
     */
    public int withAlpha(int color, float alphaPercent) {
        int alpha = Math.round(Color.alpha(color) * alphaPercent);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }


    public int getColor() {
        return color;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public float getProgress() {
        return progress;
    }

    public float getStrokeWidth() {
        return ringWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawOval(arcBounds, backgroundPaint);

        // The arc starts at -90°, the top, and sweeps progress × 360 / max degrees, without
        // subtracting min. With max 100 and progress 25, it draws a 90° quarter clockwise to the
        // right.
        canvas.drawArc(arcBounds, -90, progress * 360f / max, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // This local shadows the min field and holds the smaller side, which becomes both measured
        // dimensions.
        int min = Math.min(width, height);
        setMeasuredDimension(min, min);

        // Insets by half the stroke so the stroke's outer edge touches the view edge: a 4px ring
        // on a 100px side gives bounds from 2 to 98.
        arcBounds.set(0f + (ringWidth / 2f), 0f + (ringWidth / 2f), min - (ringWidth / 2f), min - (ringWidth / 2f));
    }

    public void setColor(int color) {
        this.color = color;
        backgroundPaint.setColor(withAlpha(color, .3f));
        progressPaint.setColor(color);
        invalidate();
        requestLayout();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressWithAnimation(float progress) {
        // ObjectAnimator drives the progress property through getProgress and setProgress(float).
        // It starts from the current value and reaches the target over 1.5 s, slowing toward the
        // end.
        ObjectAnimator animation = ObjectAnimator.ofFloat(this, "progress", progress);
        animation.setDuration(1500);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    public void setStrokeWidth(float width) {
        this.ringWidth = width;
        backgroundPaint.setStrokeWidth(width);
        progressPaint.setStrokeWidth(width);
        invalidate();
        // A new layout is requested because onMeasure derives the arc bounds from ringWidth.
        requestLayout();
    }
}
