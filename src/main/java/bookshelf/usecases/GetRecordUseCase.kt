package bookshelf.usecases

import android.content.Context
import app.config2.RecordRepository
import app.loans.LoanRecord
import app.loans.StreamState
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import network.ConnectionUtils
import org.koin.java.KoinJavaComponent
import velvitro.reader.domain.bookshelf.OpenRecordError


class GetRecordUseCase constructor(private var repository: RecordRepository) {

    suspend fun fetchRecordFlow(recordId: String, refresh:Boolean): Flow<LoanRecord> {
        return repository.fetchRecord(recordId, refresh)
    }

    // Blocks the caller until the record flow completes; errors that are not OpenRecordError are reported as null.
    // Asked with refresh, a streamed loan over mobile data waits for the patron's yes (LoadingState).
    operator fun invoke(recordId: String, refresh:Boolean, onSuccess: (LoanRecord) -> Unit, onError: (OpenRecordError?) -> Unit) {
        // invoke returns only after the launched collection finishes, because runBlocking waits
        // for its children.
        runBlocking {
            launch {
                // catch sees only upstream errors; an exception thrown by onSuccess escapes it and
                // fails runBlocking.
                fetchRecordFlow(recordId,refresh)
                    .onEach { if (refresh && it.isStreaming && ConnectionUtils.isMobileData(KoinJavaComponent.get(Context::class.java))) throw OpenRecordError(StreamState.LoadingState) }
                    .catch { onError(it as? OpenRecordError) }
                    .collect { onSuccess(it) }
            }
        }
    }

}
