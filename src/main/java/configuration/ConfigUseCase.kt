package configuration

import app.config2.ConfigRepository

/**
 * The configuration use case over the configuration repository.
 */
class ConfigUseCase(
    private val repository: ConfigRepository
)
