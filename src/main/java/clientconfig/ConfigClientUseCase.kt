package clientconfig

import app.config2.ConfigClientRepository

/**
 * The client configuration use case over its repository.
 */
class ConfigClientUseCase(
    private val repository: ConfigClientRepository
)
