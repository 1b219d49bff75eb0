package library

import app.config2.LibraryRepository

/**
 * The history service over the history repository.
 */
class LibraryService(
    private val repository: LibraryRepository
)
