package utils

import android.content.Context
import android.content.res.Configuration
import org.koin.java.KoinJavaComponent

/** The kind of screen the app runs on. */
object DeviceUtils {

    /** A 7- or 10-inch screen: 600dp or more on its shortest side. */
    @JvmStatic
    fun isTablet(context: Context): Boolean = utils.isTablet(context)

    /** A large or extra-large screen, where dialogs take a fixed width. */
    @JvmStatic
    fun isLargeScreen(): Boolean =
        KoinJavaComponent.get<Context>(Context::class.java).resources.configuration
            .isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE)
}
