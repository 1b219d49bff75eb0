/*
 * Returns the repository's fileType flow for the given type string, adding no logic of its own.
 */
package app.domain.usecase

import app.config2.LibraryRepository
import kotlinx.coroutines.flow.Flow

class FileTypeUseCase(
    private val repository: LibraryRepository
) {
    fun observeFileType(typeFile: String): Flow<Boolean> {
        return repository.fileType(typeFile)
    }
}
