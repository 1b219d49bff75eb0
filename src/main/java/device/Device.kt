package device

import android.content.Context
import android.content.pm.PackageManager

/** A 7- or 10-inch screen: 600dp or more on its shortest side (the layouts' sw600dp). */
fun Context.is7xOr10Inches(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

/** The media player needs a device that can play sound. */
fun isMediaPlayerEnabled(context: Context): Boolean =
    context.packageManager.hasSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT)
