package views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/** The player's seek bar, with a dot at each mark (a chapter's start, a bookmark) along it. */
class DottedSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSeekBar(context, attrs) {

    private var dots: List<Long> = emptyList()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() }

    /** The marks, in milliseconds of the bar (whose max counts seconds). */
    fun setDots(marks: List<Long>) {
        dots = marks
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (max <= 0) return
        val width = width - paddingLeft - paddingRight
        dots.forEach {
            canvas.drawCircle(paddingLeft + width * (it / 1000f) / max, height / 2f, DOT_RADIUS, paint)
        }
    }

    private companion object {
        const val DOT_RADIUS = 4f
    }
}
