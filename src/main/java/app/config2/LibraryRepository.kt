package app.config2

import app.data.DataSource
import app.data.ReaderDao
import app.loans.LoanRecord
import app.loans.StreamStatus
import app.model.RecordHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import network.ConnectionUtils

/**
 * The patron's reading history and statistics on the library's server: the paged history, the
 * progress and consumption times of records, the signed certificate of a course, the export of
 * the history by e-mail and the records the patron hides from it; a Findaway loan with its
 * audiobook (chapters and checkout) for the player.
 */
class LibraryRepository(private val remoteDataSource: DataSource, private val readerDao: ReaderDao) {

    /** The loan of the record on the device; a Findaway loan with its audiobook, asked of the server once and kept. */
    suspend fun getLoanRecord(recordId: String): LoanRecord? {
        val loan = readerDao.getLoanAllInfo(recordId) ?: return null
        if (loan.isFindaway && loan.playlist == null) {
            loan.playlist = remoteDataSource.getFindAwayDataInfo(loan.downloadUrl)
                ?.also { readerDao.updatePlaylist(loan.checkoutId.toString(), it) }
        }
        return loan
    }

    /** Whether the content can be played now: it streams, so only with a connection. */
    fun isPlayable(key: String): Boolean = key.isNotEmpty() && ConnectionUtils.isConnected()

    /** How the content is to be played: Findaway audiobooks stream. */
    fun observeStreamState(key: String): Flow<StreamStatus> = flowOf(StreamStatus.Streaming)

    /** Has the server send the history, as a file of the given type, to the patron's e-mail; true when it took it. */
    fun fileType(typeFile: String): Flow<Boolean> =
        flow { emit(remoteDataSource.getExportHistory(typeFile)) }.flowOn(Dispatchers.IO)

    /** The signed certificate of the given course. */
    fun path(pathString: String): Flow<String> =
        flow { emit(remoteDataSource.getCertificateSigned(pathString)) }.flowOn(Dispatchers.IO)

    /** Progress of the patron's records by record id, one page of them. */
    fun floatMap(first: Int, second: Int): Flow<HashMap<String?, Float>> =
        flow { emit(HashMap<String?, Float>(remoteDataSource.getProgress(first, second))) }.flowOn(Dispatchers.IO)

    /** A page of the history: first is the offset, second the page size. */
    fun pagedList(first: Int, second: Int): Flow<List<RecordHistory>> =
        flow { emit(remoteDataSource.getUserHistoryList(first, second)) }.flowOn(Dispatchers.IO)

    /** Hides the record (of the given type) from the history. */
    fun hideItem(recordId: String, type: String): Flow<Unit> =
        flow { emit(remoteDataSource.putHideItem(recordId, type)) }.flowOn(Dispatchers.IO)

    /** Time spent on each record since the given time; records with no time are left out. */
    fun recordTimes(recordIds: List<String?>, epub3: Long): Flow<HashMap<String?, Long>> =
        flow {
            val times = remoteDataSource.getConsumptionTime(recordIds.filterNotNull(), epub3)
            val result = HashMap<String?, Long>()
            times.forEach { (id, time) -> if (time != null) result[id] = time }
            emit(result)
        }.flowOn(Dispatchers.IO)
}
