package app.config2

import app.data.DataSource
import app.model.Hold
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** The patron's holds on the library's server. */
class HoldRepository(private val remoteDataSource: DataSource) {

    /** The holds from position start (counting from 0) up to end, not included; null: from the first / to the last. */
    fun getHoldsPage(start: Int?, end: Int?): Flow<List<Hold>> =
        flow { emit(remoteDataSource.getHolds(start, end?.let { it - (start ?: 0) })) }.flowOn(Dispatchers.IO)

    fun getHold(id: String): Flow<Hold> =
        flow { emit(remoteDataSource.getHolds(null, null).first { it.id == id }) }.flowOn(Dispatchers.IO)

    fun cancelHold(id: String): Flow<Hold> =
        flow { emit(remoteDataSource.cancelHolds(id)) }.flowOn(Dispatchers.IO)
}
