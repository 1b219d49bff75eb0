package app.config2

import app.data.DataSource
import app.model.RecordHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The patron's reading history and statistics on the library's server: the paged history, the
 * progress and consumption times of records, the signed certificate of a course, the export of
 * the history by e-mail and the records the patron hides from it.
 */
class LibraryRepository(private val remoteDataSource: DataSource) {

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
