package holdservice

import android.content.Context
import app.data.DataSource
import app.store.ItemStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mappers.toBookEntityWithFormat
import org.koin.java.KoinJavaComponent

/**
 * The patron's holds for Java callers: a page of them from the server, kept on the device (the
 * holds' store) and handed to the callback on the main thread.
 */
class HoldService2(@Suppress("UNUSED_PARAMETER") context: Context) {

    private val dataSource: DataSource by KoinJavaComponent.inject(DataSource::class.java)
    private val holdsStore: ItemStore by KoinJavaComponent.inject(ItemStore::class.java)

    /** Loads the page (0 the first) of pageSize holds. */
    fun loadHolds(pageSize: Int, page: Int, callback: HoldCallback) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val holds = withContext(Dispatchers.IO) {
                    dataSource.getHolds(page * pageSize, pageSize).map { it.toBookEntityWithFormat() }
                        .also { holdsStore.replaceAll(it) }
                }
                callback.onHoldsLoaded(holds)
            } catch (e: Exception) {
                callback.onError(e.localizedMessage ?: "")
            }
        }
    }
}
