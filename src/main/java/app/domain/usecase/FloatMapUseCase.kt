/*
 * Returns the repository's floatMap flow for the two given integers, adding no logic of its own.
 */
package app.domain.usecase

import app.config2.LibraryRepository
import kotlinx.coroutines.flow.Flow

class FloatMapUseCase(
    private val repository: LibraryRepository
) {
    fun observeFloatMap(first: Int, second: Int): Flow<HashMap<String?, Float>> {
        return repository.floatMap(first, second)
    }
}
