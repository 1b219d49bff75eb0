package velvitro.reader_kotlin.ui.challenges.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import velvitro.reader.utils.widgets.CircleProgressBar

/**
 * A challenge's progress: the ring of CircleProgressBar filled by the share of the goal reached
 * (full at the goal or beyond), with the challenge's icon in its middle.
 */
class ChallengeProgressView(context: Context, attrs: AttributeSet?) : CircleProgressBar(context, attrs) {

    private var icon: Drawable? = null

    fun setIcon(icon: Drawable?) {
        this.icon = icon
        invalidate()
    }

    /** animate fills the ring from where it is. */
    fun setProgress(progress: Float, goal: Float, animate: Boolean) {
        val share = if (goal > 0) (progress / goal).coerceAtMost(1f) * max else 0f
        if (animate) setProgressWithAnimation(share) else setProgress(share)
    }

    /** A past day's ring: the minutes read that day of the daily goal. */
    fun bindProgress(progress: Float, goal: Float, animate: Boolean) = setProgress(progress, goal, animate)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val side = minOf(width, height) / 2
        icon?.apply {
            setBounds((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2)
            draw(canvas)
        }
    }
}
