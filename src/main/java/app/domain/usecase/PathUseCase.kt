/*
 * Returns the repository's path flow for the given path string, adding no logic of its own.
 */
package app.domain.usecase

import app.config2.LibraryRepository
import kotlinx.coroutines.flow.Flow

class PathUseCase(
    private val repository: LibraryRepository
) {
    fun observePath(pathString: String): Flow<String> {
        return repository.path(pathString)
    }
}
