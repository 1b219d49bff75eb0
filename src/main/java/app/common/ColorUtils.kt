package app.common

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import org.koin.java.KoinJavaComponent

/**
 * Tells light colours from dark ones, to pick dark or light icons for the system bars.
 */
object ColorUtils {

    /** True when the colour's luminance is under one half. */
    @JvmStatic
    fun isDark(@ColorInt color: Int): Boolean = androidx.core.graphics.ColorUtils.calculateLuminance(color) < 0.5

    /** The opposite of isDark for a colour resource of the app. */
    @JvmStatic
    fun isLightColor(@ColorRes colorRes: Int): Boolean =
        !isDark(ContextCompat.getColor(KoinJavaComponent.get<Context>(Context::class.java), colorRes))
}
