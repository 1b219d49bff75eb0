package app.util

import android.content.res.Resources
import kotlin.math.roundToInt

/** The pixels of value dp on the device's screen. */
fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).roundToInt()
