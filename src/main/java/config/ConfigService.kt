package config

import app.config2.ConfigClientRepository

/**
 * The configuration service over the client configuration repository.
 */
class ConfigService(
    private val configClient: ConfigClientRepository
)
