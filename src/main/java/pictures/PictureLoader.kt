package pictures

import android.util.Pair
import app.data.DataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

/**
 * Loads the pictures of users from the server; a user whose picture fails is left out.
 */
class PictureLoader {

    private val dataSource: DataSource by KoinJavaComponent.inject(DataSource::class.java)

    fun loadPictures(userIds: List<String>, callback: PictureCallback) {
        CoroutineScope(Dispatchers.Main).launch {
            val pictures = withContext(Dispatchers.IO) {
                userIds.mapNotNull { id -> runCatching { Pair(id, dataSource.getUserPicture(id)) }.getOrNull() }
            }
            callback.onPicturesLoaded(pictures)
        }
    }
}
