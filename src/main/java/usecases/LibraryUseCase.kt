package usecases

import app.config2.LibraryRepository

/**
 * The history use case over the history repository; enabled is fixed at construction.
 */
class LibraryUseCase(
    private val enabled: Boolean,
    private val repository: LibraryRepository
)
