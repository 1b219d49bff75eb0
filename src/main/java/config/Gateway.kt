package config

import app.config2.ConfigClientRepository

/**
 * Access to the library's server through the client configuration repository.
 */
class Gateway(
    private val configClient: ConfigClientRepository
)
