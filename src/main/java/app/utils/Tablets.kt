package app.utils

import android.app.Activity

/** True on tablets (smallest width of 600 dp or more). */
fun Activity.isTablet(): Boolean = utils.isTablet(this)
