package compat

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/** The parcelable of this key and class, read the way the running Android version asks for. */
fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(key, clazz)
    else @Suppress("DEPRECATION") getParcelable(key)
