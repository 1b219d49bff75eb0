package configuration

import app.config2.ConfigRepository

/**
 * The session use case over the configuration repository.
 */
class SessionUseCase(
    private val repository: ConfigRepository
)
