package presentation

import app.data.UserSettings

/**
 * What the view models share about the session they show: the signed-in patron.
 */
class ViewModelState(private val userSettings: UserSettings) {
    val userId: String get() = userSettings.getUserId()
}
