package configuration

import app.config2.ConfigRepository

/**
 * Updates the configuration through the configuration repository.
 */
class ConfigUpdateUseCase(
    private val repository: ConfigRepository
)
