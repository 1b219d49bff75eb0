package utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat

/** The dp as pixels of this screen. */
fun Int.dpToPx(): Int = StringUtils.dpToPx(this)

/** A text the server gives, which may carry HTML entities or tags, as it reads. */
fun formatText(text: String): CharSequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).trim()

/** True on tablets. */
fun isLargeScreen(): Boolean = StringUtils.isTablet()

/** True on tablets, as the activity's screen tells. */
fun isLargeScreen(activity: Activity): Boolean = isTablet(activity)

/** True on tablets, as the resources' screen tells. */
fun isLargeScreen(resources: Resources): Boolean = resources.configuration.smallestScreenWidthDp >= 600

/** True on tablets (smallest width of 600 dp or more). */
fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

/** The toolbar's navigation icon (its up button) becomes the drawable. */
fun AppCompatActivity.setNavigationIconRes(@DrawableRes icon: Int) {
    supportActionBar?.setHomeAsUpIndicator(icon)
}

/** Whether the fragment's screen is a tablet's. */
fun androidx.fragment.app.Fragment.isTablet(): Boolean = isTablet(requireContext())

/** Whether the fragment's screen is a phone's held in landscape. */
fun androidx.fragment.app.Fragment.isPhoneLandscape(): Boolean =
    !isTablet() && resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
