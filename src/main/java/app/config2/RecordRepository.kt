package app.config2

import app.data.DataSource
import app.data.ReaderDao
import app.data.UserSettings
import app.loans.LoanRecord
import app.loans.StreamBlank
import app.loans.StreamState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import velvitro.reader.domain.bookshelf.OpenRecordError

/**
 * The patron's titles kept on the device (the bookshelf's loans), which the loans on the server
 * replace each time the bookshelf asks for them (a loan downloaded on the device stays marked so);
 * a loan with no stored reading position takes the one the partner server has.
 */
class RecordRepository(
    private val localDataSource: ReaderDao,
    private val remoteDataSource: DataSource,
    private val settings: UserSettings
) {

    /** How many loans the server gave last time. */
    private var recordCount = 0

    fun getAllRecords(): Flow<List<LoanRecord?>> =
        flow { emit(localDataSource.getLoansAllInfo()) }.flowOn(Dispatchers.IO)

    /** The loans of the format filter (FILTER_ALL, EBOOK, AUDIO or VIDEO), fresh from the server, then as they are stored. */
    fun getRecordsByFilter(filter: String): Flow<List<LoanRecord?>> = flow {
        refreshLoans()
        emitAll(localDataSource.observeLoansAllInfo().map { loans -> loans.filter { it.matches(filter) } })
    }.flowOn(Dispatchers.IO)

    fun getDefaultFilter(): String = FILTER_ALL

    fun getRecordCount(): Int = recordCount

    fun getRecord(recordId: String): Flow<LoanRecord?> =
        flow { emit(localDataSource.getLoanByRecordId(recordId)?.let { localDataSource.getLoanAllInfo(it) }) }
            .flowOn(Dispatchers.IO)

    /** The loan of the title, after the server's loans are fetched again when refresh is true. */
    fun fetchRecord(recordId: String, refresh: Boolean): Flow<LoanRecord> = flow {
        if (refresh) refreshLoans()
        val loan = localDataSource.getLoanByRecordId(recordId) ?: throw OpenRecordError(StreamState.ErrorState)
        emit(localDataSource.getLoanAllInfo(loan))
    }.flowOn(Dispatchers.IO)

    /** Keeps the server's loans on the device, in place of those it no longer has, with their reading positions. */
    private suspend fun refreshLoans() {
        val loans = remoteDataSource.getLoansRecords(settings.getUserId())
        val kept = localDataSource.getLoansAllInfo()
        kept.filter { old -> loans.none { it.checkoutId == old.checkoutId } }
            .forEach { localDataSource.deleteLoan(it.checkoutId.toString()) }
        loans.forEach { loan -> localDataSource.insertLoan(loan.apply { downloaded = kept.any { it.checkoutId == checkoutId && it.downloaded } }) }
        runCatching { remoteDataSource.getLastReading(settings.getClientLibrary().clientId, settings.getUserId(), loans.map { it.recordId }) }
            .getOrDefault(emptyList()).filter { localDataSource.getStreamBlank(it.bookId) == null }
            .forEach { localDataSource.insertStreamBlank(StreamBlank(it.bookId, "", false, it.date, it.progress, it.locationCfi, false, "")) }
        recordCount = loans.size
    }

    private fun LoanRecord.matches(filter: String) = when (filter) {
        FILTER_EBOOK -> isEbook
        FILTER_AUDIO -> isAudio
        FILTER_VIDEO -> isVideo
        else -> true
    }

    companion object {
        const val FILTER_ALL = "ALL"
        const val FILTER_EBOOK = "EBOOK"
        const val FILTER_AUDIO = "AUDIO"
        const val FILTER_VIDEO = "VIDEO"
    }
}
