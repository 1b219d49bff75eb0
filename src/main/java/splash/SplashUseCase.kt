package splash

import app.config2.SettingsRepository

/**
 * Whether someone is logged in, which decides the app's first screen.
 */
class SplashUseCase(private val repository: SettingsRepository) {
    fun isLoggedIn(): Boolean = repository.isLoggedIn()
}
