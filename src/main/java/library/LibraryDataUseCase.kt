package library

import app.config2.LibraryRepository

/**
 * The history data use case over the history repository.
 */
class LibraryDataUseCase(
    private val repository: LibraryRepository
)
