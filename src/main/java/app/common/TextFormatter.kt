package app.common

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.theme.ThemeMode
import com.google.android.material.snackbar.Snackbar
import es.velvitro.secdigilib.R
import org.koin.java.KoinJavaComponent
import settings.LibrarySettings

/**
 * Screen set-up: the theme mode (before an activity's super.onCreate), the rooted-device
 * protection, the downloaded-update notice, the announced views and a dialog's keyboard.
 */
object TextFormatter {

    /** Gives the activity the theme mode chosen in the settings (light, dark or the system's). */
    @JvmStatic
    /** True on tablets (smallest width of 600 dp or more). */
    fun isTablet(context: Context): Boolean = utils.isTablet(context)

    fun setup(activity: AppCompatActivity) {
        val settings = KoinJavaComponent.get<LibrarySettings>(LibrarySettings::class.java)
        activity.delegate.localNightMode = when (settings.getThemeMode()) {
            ThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            ThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            ThemeMode.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
    }

    /**
     * A rooted device: the screen's content is kept out of screenshots and recordings (and of
     * the recent-apps preview).
     */
    @JvmStatic
    fun applyTo(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    /** Shows this icon as the action bar's up button (closing the screen). */
    @JvmStatic
    fun setCloseIcon(activity: AppCompatActivity, icon: Int) {
        activity.supportActionBar?.setHomeAsUpIndicator(icon)
    }

    /** Tells that an update of the app has been downloaded; its action restarts into it. */
    @JvmStatic
    fun showCompleteUpdate(activity: Activity, onRestart: () -> Unit) {
        Snackbar.make(activity.findViewById(android.R.id.content), R.string.UPDATE_DOWNLOADED, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.UPDATE_RESTART) { onRestart() }
            .show()
    }

    /** A view whose text or badge changes while shown: the change is announced. */
    @JvmStatic
    fun applyStyle(view: View) {
        ViewCompat.setAccessibilityLiveRegion(view, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE)
    }

    /** The digits written in the digits of the app's language (42 stays 42 in Latin scripts). */
    @JvmStatic
    fun formatDigits(digits: String): String =
        digits.toLongOrNull()?.let { java.text.NumberFormat.getIntegerInstance().apply { isGroupingUsed = false }.format(it) } ?: digits

    /** A number as a screen reader says it: its digits in the app's language. */
    @JvmStatic
    fun forAccessibility(number: String): String = formatDigits(number)

    /** A count as shown: its digits in the app's language. */
    @JvmStatic
    fun format(count: String): String = formatDigits(count)

    /** Shows the keyboard for the fragment's focused field. */
    fun showKeyboard(fragment: Fragment) {
        val view = fragment.view?.findFocus() ?: return
        view.context.getSystemService(InputMethodManager::class.java).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Hides the keyboard of the fragment's screen. */
    fun hideKeyboard(fragment: Fragment) {
        val view = fragment.view ?: return
        view.context.getSystemService(InputMethodManager::class.java).hideSoftInputFromWindow(view.windowToken, 0)
    }
}
