/*
 * Returns the repository's flow of RecordHistory lists for the two given integers, adding no logic
 * of its own.
 */
package app.domain.usecase

import app.config2.LibraryRepository
import app.model.RecordHistory
import kotlinx.coroutines.flow.Flow

class PagedListUseCase(
    private val repository: LibraryRepository
) {
    fun observePagedList(first: Int, second: Int): Flow<List<RecordHistory>> {
        return repository.pagedList(first, second)
    }
}
