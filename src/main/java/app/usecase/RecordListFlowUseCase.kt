/*
 * Returns one page of a record's items as a Flow, passing record id, page number and page size
 * straight to the repository.
 */
package app.usecase

import app.config2.VelvitroRepository
import playlist.PlaylistItem as RecordItem
import kotlinx.coroutines.flow.Flow

class RecordListFlowUseCase(private val repository: VelvitroRepository) {
    operator fun invoke(recordId: String, page: Int, sizePage: Int): Flow<List<RecordItem>> =
        repository.getRecordList(recordId, page, sizePage)
}
