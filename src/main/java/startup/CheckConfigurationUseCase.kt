package startup

import app.config2.SettingsRepository

/**
 * Whether the app can show its main screen: a patron is logged in and the library's configuration
 * is stored.
 */
class CheckConfigurationUseCase(private val repository: SettingsRepository) {
    operator fun invoke(): Boolean = repository.isLoggedIn() && runCatching { repository.getConfig() }.isSuccess
}
