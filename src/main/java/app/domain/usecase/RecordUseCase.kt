/*
 * Returns the record repository's Hold flow for the record id, optional second value and from
 * string, unchanged.
 */
package app.domain.usecase

import app.config2.RecordRepository
import app.model.Hold
import kotlinx.coroutines.flow.Flow

class RecordUseCase(
    private val repository: RecordRepository
) {
    fun observeRecord(recordId: String, second: String?, from: String): Flow<Hold> {
        return repository.record(recordId, second, from)
    }
}
