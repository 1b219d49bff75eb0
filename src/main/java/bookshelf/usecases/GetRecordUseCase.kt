package bookshelf.usecases

import app.config2.RecordRepository
import app.loans.LoanRecord
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.runBlocking
import velvitro.reader.domain.bookshelf.OpenRecordError


class GetRecordUseCase constructor(private var repository: RecordRepository) {

    suspend fun fetchRecordFlow(recordId: String, refresh:Boolean): Flow<LoanRecord> {
        return repository.fetchRecord(recordId, refresh)
    }

    // Blocks the caller until the record flow completes; errors that are not OpenRecordError are reported as null.
    operator fun invoke(recordId: String, refresh:Boolean, onSuccess: (LoanRecord) -> Unit, onError: (OpenRecordError?) -> Unit) {
        // invoke returns only after the launched collection finishes, because runBlocking waits
        // for its children.
        runBlocking {
            launch {
                // catch sees only upstream errors; an exception thrown by onSuccess escapes it and
                // fails runBlocking.
                fetchRecordFlow(recordId,refresh)
                    .catch { onError(it as? OpenRecordError) }
                    .collect { onSuccess(it) }
            }
        }
    }

}
