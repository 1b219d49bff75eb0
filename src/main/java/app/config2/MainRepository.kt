package app.config2

import app.data.DataSource
import app.data.UserSettings
import app.model.PurchaseSuggestion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The app's main data: the library's server and the settings. It holds the logged-in patron's
 * purchase suggestions on the server, fetched on each collection.
 */
class MainRepository(
    private val remoteDataSource: DataSource,
    private val localDataSource: UserSettings
) {

    fun getPurchaseSuggestions(): Flow<List<PurchaseSuggestion>> =
        flow { emit(remoteDataSource.getPurchaseSuggestions(localDataSource.getUserId())) }.flowOn(Dispatchers.IO)

    /** Deletes the patron's suggestion of this id: the suggestion deleted. */
    fun deletePurchaseSuggestion(id: Int): Flow<PurchaseSuggestion> =
        flow { emit(remoteDataSource.deletePurchaseSuggestion(localDataSource.getUserId(), id)) }.flowOn(Dispatchers.IO)
}
