package app.domain.usecase

import app.config2.LibraryRepository

/**
 * The history's records beyond the list (their progress and the time spent on them), read
 * through the repository of the patron's history.
 */
class HistoryUseCase(private val repository: LibraryRepository)
