/*
 * Checks whether a record is among the patron's favourites on the server by paging through them
 * until the record turns up or the list ends. It then tells the Java callback, on the main thread,
 * whether the record was found or gives the message of the error that stopped it.
 */
package favorites

import android.content.Context
import app.data.DataSource
import app.favorites.FavoriteRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import settings.LibrarySettings

/**
 * Tells Java callers whether a title is among the patron's favourites on the server.
 */
class FavoritesService(@Suppress("UNUSED_PARAMETER") context: Context) {

    private val dataSource: DataSource by KoinJavaComponent.inject(DataSource::class.java)
    private val session: LibrarySettings by KoinJavaComponent.inject(LibrarySettings::class.java)

    fun checkFavorite(recordId: String, callback: FavoritesCallback) {
        CoroutineScope(Dispatchers.Main).launch {
            // runCatching also takes in any error thrown inside the IO block, so a failed request
            // reaches onError, with an empty message if it has none.
            runCatching {
                withContext(Dispatchers.IO) {
                    val favorites = mutableListOf<FavoriteRecord>()
                    // Each request uses the count already gathered as its offset. It stops on an
                    // empty page, at the server's total, or once the record is found. For example,
                    // a total of 250 with no match takes three requests, at offsets 0, 100 and
                    // 200.
                    do {
                        val page = dataSource.getFavorites(session.getUserId(), favorites.size, PAGE)
                        favorites += page.favorites
                    } while (page.favorites.isNotEmpty() && favorites.size < page.totalFavorites && favorites.none { it.recordId == recordId })
                    favorites
                }
            }.onSuccess { favorites -> callback.onResult(favorites.any { it.recordId == recordId }) }
                .onFailure { callback.onError(it.localizedMessage ?: "") }
        }
    }

    /** The answer, or the message of the error that stopped it. */
    interface FavoritesCallback {
        fun onError(message: String)
        fun onResult(favorite: Boolean)
    }

    private companion object {
        const val PAGE = 100
    }
}
