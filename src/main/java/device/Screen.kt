/*
 * Extension checks of screen orientation, one read through a Context and the other through
 * Resources.
 */
package device

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

fun Context.isLandscape(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

fun Resources.isPortrait(): Boolean = configuration.orientation == Configuration.ORIENTATION_PORTRAIT
