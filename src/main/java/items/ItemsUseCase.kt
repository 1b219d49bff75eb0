package items

import app.config2.VelvitroRepository

/**
 * The items use case over the catalogue repository.
 */
class ItemsUseCase(
    private val repository: VelvitroRepository
)
