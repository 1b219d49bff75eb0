package config

import app.config2.ConfigClientRepository
import app.config2.ConfigRepository

/**
 * Holds the configuration repository, the client configuration repository and the configuration
 * service for synchronising the configuration.
 */
class ConfigSynchronizer(
    private val repository: ConfigRepository,
    private val configClient: ConfigClientRepository,
    private val service: ConfigService
)
