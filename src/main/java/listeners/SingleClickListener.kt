package listeners

import android.os.SystemClock
import android.view.View

/**
 * A click listener that takes one click and ignores those that follow it within [INTERVAL_MS]
 * (a double tap opens or toggles once).
 */
abstract class SingleClickListener : View.OnClickListener {

    private var lastClick = 0L

    abstract fun onSingleClick(view: View)

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < INTERVAL_MS) return
        lastClick = now
        onSingleClick(view)
    }

    private companion object {
        const val INTERVAL_MS = 600L
    }
}
