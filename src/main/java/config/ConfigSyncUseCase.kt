package config

import app.config2.ConfigClientRepository

/**
 * Synchronises the configuration through the client configuration repository.
 */
class ConfigSyncUseCase(
    private val repository: ConfigClientRepository
)
