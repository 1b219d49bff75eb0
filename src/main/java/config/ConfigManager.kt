package config

import app.config2.ConfigClientRepository
import app.config2.ConfigRepository

/**
 * Holds the configuration repository, the client configuration repository and the configuration
 * service together.
 */
class ConfigManager(
    private val repository: ConfigRepository,
    private val configClient: ConfigClientRepository,
    private val service: ConfigService
)
