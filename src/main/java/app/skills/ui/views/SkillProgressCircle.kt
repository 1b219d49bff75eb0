/*
 * Draws a ring whose blue arc covers a 0-to-100 percentage of a full turn, starting at the top,
 * with the whole percentage written in the middle. setProgress clamps the value and sets the
 * screen reader's text. It then either stores the value and redraws, or animates from 0, storing
 * and redrawing on each frame.
 */
package app.skills.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A skill's progress as a ring, with its percentage in the middle. */
class SkillProgressCircle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var progress = 0f
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = STROKE; color = Color.LTGRAY }
    private val arc = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = STROKE; color = Color.rgb(21, 101, 192) }
    private val label = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; textSize = 28f }

    /** Shows the percentage (0 to 100), growing to it from 0 when animate. */
    fun setProgress(progress: Float, animate: Boolean) {
        val target = progress.coerceIn(0f, 100f)
        contentDescription = "${target.toInt()}%"
        if (animate) {
            ValueAnimator.ofFloat(0f, target).apply {
                addUpdateListener { this@SkillProgressCircle.progress = it.animatedValue as Float; invalidate() }
            }.start()
        } else {
            this.progress = target
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Inset by the stroke width so the stroke isn't clipped at the view's edges.
        val box = RectF(STROKE, STROKE, width - STROKE, height - STROKE)
        canvas.drawOval(box, track)
        // The sweep is the percentage times 3.6 degrees: 100 gives 360, and 25 gives 90, a quarter
        // turn clockwise from -90 (the top).
        canvas.drawArc(box, -90f, progress * 3.6f, false, arc)
        canvas.drawText("${progress.toInt()}%", width / 2f, height / 2f + label.textSize / 3, label)
    }

    private companion object {
        const val STROKE = 8f
    }
}
