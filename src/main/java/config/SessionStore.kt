package config

import app.config2.ConfigClientRepository

/**
 * The session as the client configuration repository keeps it.
 */
class SessionStore(
    private val configClient: ConfigClientRepository
)
