/*
 * Draws a faint full-width track, then a filled bar from the left edge to progress percent of the
 * width, then tickCount minus one thin marks that split the track into equal steps. Each setter
 * stores or clamps its value and calls invalidate so that onDraw repaints.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import es.velvitro.secdigilib.R;

/**
 * A bar filled to a percentage, with a tick between each of its steps (the onboarding's pages).
 */
public class StepProgressView extends View {

    private final Paint trackPaint = new Paint();
    private final Paint fillPaint = new Paint();
    private int progress = 0;
    private int tickCount = 0;

    public StepProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(context.getResources().getColor(R.color.text_color_default));
        trackPaint.setAlpha(60);
        fillPaint.setColor(context.getResources().getColor(R.color.color_02));
    }

    /** progress: 0 to 100. */
    public void setProgress(int progress) {
        // Clamped so that onDraw never fills past either edge: 150 becomes 100, and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        canvas.drawRect(0, 0, width, height, trackPaint);
        canvas.drawRect(0, 0, width * progress / 100f, height, fillPaint);
        for (int i = 1; i < tickCount; i++) {
            // Marks sit at i/tickCount of the width: with a width of 300 and three steps, 2-pixel
            // marks are drawn at 100 and 200; a count of 0 or 1 draws none.
            float x = width * i / tickCount;
            canvas.drawRect(x - 1, 0, x + 1, height, trackPaint);
        }
    }
}
