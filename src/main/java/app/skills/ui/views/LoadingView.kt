/*
 * Shows the progress bar and fades it from full to 30% opacity and back, 600 ms each way, with no
 * end, so it pulses.
 */
package app.skills.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ProgressBar

/** A loader that pulses while a skill's detail loads. */
class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs) {

    fun start() {
        visibility = View.VISIBLE
        // REVERSE runs each repeat backwards, so opacity climbs back up instead of jumping to
        // full.
        startAnimation(AlphaAnimation(1f, 0.3f).apply {
            duration = 600
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        })
    }
}
