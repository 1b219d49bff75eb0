package utils

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity

/** True on tablets (smallest width of 600 dp or more), as StringUtils.isTablet tells for the app. */
fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

/** The toolbar's navigation icon (its up button) becomes the drawable. */
fun AppCompatActivity.setNavigationIconRes(@DrawableRes icon: Int) {
    supportActionBar?.setHomeAsUpIndicator(icon)
}
