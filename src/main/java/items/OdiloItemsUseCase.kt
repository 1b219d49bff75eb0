package items

import app.config2.VelvitroRepository

/**
 * The catalogue items use case over the catalogue repository.
 */
class OdiloItemsUseCase(
    private val repository: VelvitroRepository
)
