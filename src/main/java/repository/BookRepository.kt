package repository

import app.data.DataSource
import app.data.UserSettings
import app.model.CatalogRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The library's titles as a feed: those of its catalogue carousels, each once.
 */
class BookRepository(
    private val dataSource: DataSource,
    private val userSettings: UserSettings
) {

    /** The carousels' titles from the server, the latest released first. */
    fun getBookFeed(): Flow<List<CatalogRecord>> =
        flow {
            val carousels = dataSource.getCarrousel(userSettings.getUserId(), userSettings.getLocale())
            emit(carousels.flatMap { it.records }.distinctBy { it.recordId }.sortedByDescending { it.releaseDate })
        }.flowOn(Dispatchers.IO)
}
