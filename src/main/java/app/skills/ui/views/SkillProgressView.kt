/*
 * Draws a bar in the top third of the view: a grey track under a blue fill as wide as the
 * percentage, split into equal parts by white lines, with the text on the bottom line. Each setter
 * stores its value and redraws. The percentage and text setters also rebuild the screen reader's
 * text from both values.
 */
package app.skills.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A skill's progress as a bar split into its levels, with the level in progress written below. */
class SkillProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var percentage = 0f
    private var text = ""
    private var divisions = 0
    private val track = Paint().apply { color = Color.LTGRAY }
    private val bar = Paint().apply { color = Color.rgb(21, 101, 192) }
    private val gap = Paint().apply { color = Color.WHITE; strokeWidth = 4f }
    private val label = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 28f }

    fun setPercentage(percentage: Float) {
        this.percentage = percentage.coerceIn(0f, 100f)
        contentDescription = "${this.percentage.toInt()}% $text"
        invalidate()
    }

    fun setText(text: String) {
        this.text = text
        contentDescription = "${percentage.toInt()}% $text"
        invalidate()
    }

    /** The bar is split in this many parts, one a level (none when 0 or 1). */
    fun setDivisions(divisions: Int) {
        this.divisions = divisions
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val barHeight = height / 3f
        canvas.drawRect(0f, 0f, width.toFloat(), barHeight, track)
        canvas.drawRect(0f, 0f, width * percentage / 100f, barHeight, bar)
        // With 4 divisions, lines fall at a quarter, half and three quarters of the width; 0 or 1
        // draws none.
        for (i in 1 until divisions) {
            val x = width * i / divisions.toFloat()
            canvas.drawLine(x, 0f, x, barHeight, gap)
        }
        // The baseline is raised by the descent so the letters' tails stay inside the view.
        canvas.drawText(text, 0f, height - label.descent(), label)
    }
}
