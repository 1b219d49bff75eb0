/*
 * Exposes the repository's stream of all loan records, whose list entries may be null.
 */
package bookshelf.usecases

import app.config2.RecordRepository
import app.loans.LoanRecord
import kotlinx.coroutines.flow.Flow

class ObserveAllRecordsUseCase(private val repository: RecordRepository) {

    operator fun invoke(): Flow<List<LoanRecord?>> {
        return repository.getAllRecords()
    }
}
