package app.utils

import androidx.fragment.app.Fragment

/** True on a Chromebook (Android apps run there through ARC). */
fun Fragment.isChromeBook(): Boolean =
    requireContext().packageManager.hasSystemFeature("org.chromium.arc.device_management")
