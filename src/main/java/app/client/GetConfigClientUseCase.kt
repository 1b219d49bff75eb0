package app.client

import app.config2.ConfigClientRepository

/**
 * Gets the client configuration through its repository.
 */
class GetConfigClientUseCase(
    private val repository: ConfigClientRepository
)
