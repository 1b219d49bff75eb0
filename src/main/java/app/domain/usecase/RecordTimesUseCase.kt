/*
 * Returns the repository's flow of per-record Long values for the given ids and epub3 value, with
 * no added logic.
 */
package app.domain.usecase

import app.config2.LibraryRepository
import kotlinx.coroutines.flow.Flow

class RecordTimesUseCase(
    private val repository: LibraryRepository
) {
    fun observeRecordTimes(recordIds: List<String?>, epub3: Long): Flow<HashMap<String?, Long>> {
        return repository.recordTimes(recordIds, epub3)
    }
}
