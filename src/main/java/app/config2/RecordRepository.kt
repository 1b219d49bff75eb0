package app.config2

import app.data.ReaderDao
import app.loans.LoanRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The patron's titles kept on the device (the bookshelf's loans).
 */
class RecordRepository(private val localDataSource: ReaderDao) {

    fun getAllRecords(): Flow<List<LoanRecord?>> =
        flow { emit(localDataSource.getLoansAllInfo()) }.flowOn(Dispatchers.IO)
}
