package review

import app.data.UserSettings

/**
 * Whether the patron may still be asked to review (rate) the app in its store.
 */
class ReviewStatusUseCase(private val userSettings: UserSettings) {
    operator fun invoke(): Boolean = userSettings.getUserWantsToRateApp()
}
