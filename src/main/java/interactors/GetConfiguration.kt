package interactors

import app.config2.ConfigRepository

/**
 * Gets the configuration through the configuration repository.
 */
class GetConfiguration(
    private val repository: ConfigRepository
)
