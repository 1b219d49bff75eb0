package app.config2

import app.data.DataSource
import app.data.ReaderDao
import app.data.UserSettings
import app.loans.LoanPosition
import app.loans.LoanRecord
import app.loans.RecordProgress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The player's listening position: the loan it belongs to, on the device, and the position sent
 * to the library's player server (another device takes it up).
 */
class ReaderRepository(
    private val readerDao: ReaderDao,
    private val dataSource: DataSource,
    private val settings: UserSettings
) {

    /** The loan of the record on the device, null when there is none. */
    fun getLastPosition(recordId: String): Flow<LoanRecord?> =
        flow { emit(readerDao.getLoanByRecordId(recordId)) }.flowOn(Dispatchers.IO)

    /** Sends the position to the player server under the title's player id. */
    fun sendLastPosition(nubePlayerId: String, position: LoanPosition, recordId: String): Flow<RecordProgress> =
        flow {
            emit(
                dataSource.postLastListening(
                    nubePlayerId,
                    RecordProgress(
                        recordId = recordId,
                        userId = settings.getUserId(),
                        chapter = position.chapter,
                        position = position.position,
                        percentage = position.percentage,
                        date = position.date
                    )
                )
            )
        }.flowOn(Dispatchers.IO)
}
