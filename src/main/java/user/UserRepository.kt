package user

import app.data.UserSettings

/**
 * The patron's data kept on the device, as the menus show it.
 */
class UserRepository(private val userSettings: UserSettings) {

    /** The patron's name from the profile, else the user id the patron logged in with. */
    fun getUserName(): String = userSettings.getUserInfo()?.name?.ifEmpty { null } ?: userSettings.getUserName()

    /** Keeps the title among those downloaded to the device. */
    fun addDownload(recordId: String) = userSettings.addResource(recordId)
}
