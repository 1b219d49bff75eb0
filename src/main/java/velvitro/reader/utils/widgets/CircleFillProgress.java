/*
 * Circular progress view that grows a stroked circle from its centre over 500 ms, fills it from
 * the bottom up as progress rises, and draws a small square in the middle once the growth ends.
 * onMeasure restarts the grow animation whenever the measured width changes, and each animation
 * frame updates the radius and redraws. getCenter uses the width for both axes while the fill
 * height uses the view height, so the drawing assumes a square view.
 */
package velvitro.reader.utils.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import utils.StringUtils;

import es.velvitro.secdigilib.R;

public class CircleFillProgress extends View {

    /**
     * Used both as the outline stroke width and as the inset of the arc bounds, in pixels.
     */
    private final float margin = 6f;
    /**
     * Half the side of the finished square, 6dp converted to pixels.
     */
    private final int offset = StringUtils.dpToPx(6);
    private final RectF arcBounds = new RectF();
    private final Paint strokePaint = new Paint();
    private final Paint fillPaint = new Paint();
    private final Paint finishedPaint = new Paint();
    private float radius;
    private boolean finished = false;
    private float progress = 0;
    /**
     * Width the grow animation last ran for. -1 means it has not run yet, so the first measure
     * always starts it.
     */
    private int animatedWidth = -1;

    public CircleFillProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(context.getResources().getColor(R.color.color_19));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        strokePaint.setColor(context.getResources().getColor(R.color.app_color));
        strokePaint.setStrokeWidth(margin);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        finishedPaint.setColor(context.getResources().getColor(R.color.color_06));
        finishedPaint.setStyle(Paint.Style.FILL);
        finishedPaint.setAntiAlias(true);
    }

    /**
     * Fills the chord segment below a water line at progress times the height. With a 100px view
     * and progress 0.25, the height is 25 and percentCircle is 25, asin(0.5) gives 30°, and the
     * sweep is 120°, from 30° to 150° through the bottom. At 0 the sweep is 0, and at 1 it is 360.
     */
    private void drawProgressArc(Canvas canvas) {
        final double height = progress * getHeight();
        final float percentCircle =
                getCenter() - (float) height;
        final float angle =
                (float) Math.toDegrees(Math.asin(percentCircle / getCenter()));
        final float sweepAngle = 180f - 2f * angle;
        canvas.drawArc(arcBounds, angle, sweepAngle, false, fillPaint);
    }

    private void drawBackground(Canvas canvas) {
        canvas.drawCircle(getCenter(), getCenter(), radius, strokePaint);
    }

    private void updateBounds(int width, int height) {
        // Inset by margin so the fill sits inside the outline stroke.
        arcBounds.set(margin, margin, width - margin, height - margin);
    }

    private void onAnimationUpdate(float finalRadius, ValueAnimator updatedAnimation) {
        this.radius = (float) updatedAnimation.getAnimatedValue();
        // finished turns true on the frame whose value equals finalRadius, which lets onDraw add
        // the square.
        if (this.radius == finalRadius) finished = true;
        invalidate();
    }

    private float getCenter() {
        return (float) getWidth() / 2;
    }

    public void startAnimation(int startRadius) {
        finished = false;
        progress = 0;
        // Subtracts half the 6px stroke so the outline stays inside the view. A 100px view grows
        // from 0 to radius 47. progress is reset, so the fill starts empty.
        final float finalRadius = startRadius - 3f;
        final ValueAnimator ownerCircleEndAnimation = ValueAnimator.ofFloat(0f, finalRadius);
        ownerCircleEndAnimation.setDuration(500);
        ownerCircleEndAnimation.addUpdateListener(al -> onAnimationUpdate(finalRadius, al));
        ownerCircleEndAnimation.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawProgressArc(canvas);
        // The square is drawn only after the grow animation reaches its final radius.
        if (!finished) return;
        canvas.drawRect(getCenter() - offset, getCenter() - offset,
                getCenter() + offset, getCenter() + offset,
                finishedPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        updateBounds(width, height);
        // The grow animation restarts, and progress resets to 0, only when the measured width changes.
        if (width != animatedWidth) {
            animatedWidth = width;
            startAnimation(width / 2);
        }
    }

    public void setProgress(int progress) {
        // Converts a percentage to a fraction: 40 is stored as 0.4.
        this.progress = progress / 100f;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }
}
