package app.common

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.theme.ThemeMode
import org.koin.java.KoinJavaComponent
import settings.LibrarySettings

/**
 * Screen set-up that must run before an activity's super.onCreate.
 */
object TextFormatter {

    /** Gives the activity the theme mode chosen in the settings (light, dark or the system's). */
    @JvmStatic
    fun setup(activity: AppCompatActivity) {
        val settings = KoinJavaComponent.get<LibrarySettings>(LibrarySettings::class.java)
        activity.delegate.localNightMode = when (settings.getThemeMode()) {
            ThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            ThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            ThemeMode.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
    }
}
