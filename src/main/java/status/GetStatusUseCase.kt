package status

import app.config2.MainRepository

/**
 * Gets the app's status through the main repository.
 */
class GetStatusUseCase(
    private val repository: MainRepository
)
