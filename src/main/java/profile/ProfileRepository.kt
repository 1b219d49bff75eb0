package profile

import app.data.UserSettings

/**
 * The logged-in patron's account on the device: the user id and the session it is logged in
 * with.
 */
class ProfileRepository(private val userSettings: UserSettings) {

    fun getUserId(): String = userSettings.getUserId()

    fun getSessionId(): String = userSettings.getSessionId()
}
