package preferences

import app.data.UserSettings

/**
 * Gets the preferences from the settings.
 */
class GetPreferencesUseCase(
    private val prefsDataSource: UserSettings
)
