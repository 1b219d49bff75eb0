package app.config2

import app.data.UserSettings

/**
 * What the onboarding rests on, as stored on the device: whether the library asks its patrons for
 * their interests, its configuration (which carries the questions) and the patron's data.
 */
class OnboardingDataRepository(private val userSettings: UserSettings) {

    fun isFeatureEnabled(): Boolean = userSettings.getConfiguration()?.userInterests?.isEnabled() == true

    fun isQuestionsReady(): Boolean = userSettings.getConfiguration() != null

    fun isSettingsReady(): Boolean = userSettings.getUserInfoValue() != null
}
