package app.config2

import app.config.Configuration2
import app.data.UserSettings

/** The library's configuration as the device keeps it since the login. */
class ConfigurationRepository(private val userSettings: UserSettings) {

    fun getConfiguration(): Configuration2? = userSettings.getConfiguration()
}
