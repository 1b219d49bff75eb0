package velvitro.reader_kotlin.ui.challenges.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A block of a loading skeleton: dimmed while started, as it is when stopped. */
class ShimmerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    fun start() {
        alpha = 0.5f
    }

    fun stop() {
        alpha = 1f
    }
}
