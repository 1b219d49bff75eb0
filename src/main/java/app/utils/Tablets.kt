package app.utils

import android.app.Activity

/** True on tablets (smallest width of 600 dp or more). */
fun Activity.isTablet(): Boolean = utils.isTablet(this)

/** These density-independent pixels in the screen's pixels. */
fun Float.dpToPx(context: android.content.Context): Float = this * context.resources.displayMetrics.density
