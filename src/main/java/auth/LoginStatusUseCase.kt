package auth

import app.config2.ConfigClientRepository

/**
 * Whether the app logs the patron in by itself on its next start.
 */
class LoginStatusUseCase(private val repository: ConfigClientRepository) {
    operator fun invoke(loggedIn: Boolean) = repository.setSessionFlag(loggedIn)
}
