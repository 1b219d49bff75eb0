/*
 * Streams the repository's loan record for one id; the flow's element type allows null.
 */
package bookshelf.usecases

import app.config2.RecordRepository
import app.loans.LoanRecord
import kotlinx.coroutines.flow.Flow

class ObserveRecordUseCase(private val repository: RecordRepository) {

    operator fun invoke(recordId: String): Flow<LoanRecord?> {
        return repository.getRecord(recordId)
    }
}
