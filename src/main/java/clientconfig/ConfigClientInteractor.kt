package clientconfig

import app.config2.ConfigClientRepository

/**
 * The client configuration interactor over its repository.
 */
class ConfigClientInteractor(
    private val repository: ConfigClientRepository
)
