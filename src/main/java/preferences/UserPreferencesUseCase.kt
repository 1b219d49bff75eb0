package preferences

import app.config2.SettingsRepository

/**
 * The patron's preferences over the settings repository.
 */
class UserPreferencesUseCase(
    private val repository: SettingsRepository
)
