package settings

import app.preferences.PreferencesStore
import lazy.LazyValue

/**
 * The reader's own settings: whether its look-up panel shows its close (action) button.
 */
class AppSettings(private val preferences: PreferencesStore) : LazyValue<AppSettings> {

    override val value: AppSettings get() = this

    fun isEnabled(): Boolean = preferences.getBoolean(KEY_ACTION_BUTTON, true)

    private companion object {
        const val KEY_ACTION_BUTTON = "reader_action_button"
    }
}
