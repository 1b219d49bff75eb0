package datasource

import app.data.DataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import settings.LibrarySettings

/**
 * The address of a title's content, for Java callers: the library's server resolves the title's
 * content link (where it redirects to); the answer, or the failure, comes on the main thread.
 */
class RecordDataSource(private val dataSource: DataSource, private val session: LibrarySettings) {

    fun load(recordId: String, onUrl: (String) -> Unit, onError: () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    dataSource.getCustomURL(session.getLibraryId(), "opac/api/v2/records/$recordId/content")
                }
            }.onSuccess(onUrl).onFailure { onError() }
        }
    }
}
