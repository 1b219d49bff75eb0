package preferences

import app.config2.SettingsRepository

/**
 * The preferences source over the settings repository.
 */
class PreferencesSource(
    private val repository: SettingsRepository
)
