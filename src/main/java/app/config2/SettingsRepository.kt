package app.config2

import app.config.Configuration2
import app.data.UserSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import velvitro.reader.domain.ClientLibrary

class SettingsRepository(private val userSettings: UserSettings) {

    fun getClientLibrary(): Flow<ClientLibrary?> = flow { emit(userSettings.getClientLibrary()) }

    /**
     * Throws IllegalStateException while no configuration is stored.
     */
    fun getConfig(): Configuration2 = checkNotNull(userSettings.getConfiguration())

    fun storeConfig(configuration: Configuration2) = userSettings.storeConfiguration(configuration)

    fun getLocale(): String = userSettings.getLocale()

    fun setLocale(value: String) = userSettings.setLocale(value)

    /**
     * True while a language change has not reached the server yet.
     */
    fun setFlag(flag: Boolean) = userSettings.setPendingLanguage(flag.toString())

    /**
     * What the next login sends: the user id and password typed, the login option (the library's
     * partner id) and the user type's index (null keeps the stored one).
     */
    fun setCredentials(userName: String, password: String, libraryId: String, userTypeIndex: Int?) {
        userSettings.setUserName(userName)
        userSettings.setPassword(password)
        userSettings.setLibraryId(libraryId)
        userSettings.setSelectedIndex(userTypeIndex)
    }

    /** What the next external login sends: the single sign-on's answer, one "Name: value" line each. */
    fun setHeaders(headers: String) = userSettings.setHeaders(headers)

    /** The logged-in patron's id, which the app's calls name the patron by. */
    fun setUserId(userId: String) = userSettings.setUserId(userId)

    fun isLoggedIn(): Boolean = userSettings.isLoggedIn()

    /** The version code of the app when it last ran (0 before its first run). */
    fun getLastVersion(): Int = userSettings.getLastVersion()

    fun setLastVersion(versionCode: Int) = userSettings.setLastVersion(versionCode)
}
