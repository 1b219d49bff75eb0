package velvitro.reader.utils.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/** A progress wheel over the screen that takes the touches while it is shown. */
class NotTouchableLoadingView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        isClickable = true
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
