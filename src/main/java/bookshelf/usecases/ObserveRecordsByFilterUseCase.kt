/*
 * Streams the repository's loan records for a filter; a null filter is replaced by the repository
 * default.
 */
package bookshelf.usecases

import app.config2.RecordRepository
import app.loans.LoanRecord
import kotlinx.coroutines.flow.Flow

class ObserveRecordsByFilterUseCase(private val repository: RecordRepository) {

    operator fun invoke(filter:String?): Flow<List<LoanRecord?>> {
        return repository.getRecordsByFilter(filter?:repository.getDefaultFilter())
    }
}
