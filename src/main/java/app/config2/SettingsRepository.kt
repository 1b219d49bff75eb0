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

    fun setLocale(value: String) = userSettings.setLocale(value)

    /**
     * True while a language change has not reached the server yet.
     */
    fun setFlag(flag: Boolean) = userSettings.setPendingLanguage(flag.toString())
}
