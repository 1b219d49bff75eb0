package config

import app.config2.ConfigClientRepository

/**
 * Items reached through the client configuration repository.
 */
class ItemRepository(
    private val configClient: ConfigClientRepository
)
