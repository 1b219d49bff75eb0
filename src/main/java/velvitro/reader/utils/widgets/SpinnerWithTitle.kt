package velvitro.reader.utils.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A title over a spinner (the sign-up's choice of library in a consortium). */
class SpinnerWithTitle(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
