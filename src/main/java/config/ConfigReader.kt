package config

import app.config2.ConfigClientRepository

/**
 * Reads the configuration through the client configuration repository.
 */
class ConfigReader(
    private val configClient: ConfigClientRepository
)
