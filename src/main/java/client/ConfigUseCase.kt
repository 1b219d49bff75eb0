package client

import app.config2.ConfigClientRepository

/**
 * The client configuration use case over its repository.
 */
class ConfigUseCase(
    private val repository: ConfigClientRepository
)
