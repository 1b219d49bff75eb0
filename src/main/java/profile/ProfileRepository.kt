package profile

import app.data.UserSettings

/**
 * The logged-in patron's account on the device: the user id and the session it is logged in
 * with.
 */
class ProfileRepository(private val userSettings: UserSettings) {

    fun getUserId(): String = userSettings.getUserId()

    fun getSessionId(): String = userSettings.getSessionId()

    /** True while the library demands a new password of this patron (the stored configuration after login). */
    fun isPasswordChangeRequired(): Boolean = userSettings.getConfiguration()?.requireChangePassword == true
}
