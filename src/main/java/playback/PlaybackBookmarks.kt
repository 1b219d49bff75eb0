package playback

import app.data.DataSource
import app.data.UserSettings
import app.loans.Bookmark
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The bookmarks of what plays, kept by the library's player server (the configuration's nubePlayerUrl). */
class PlaybackBookmarks(private val dataSource: DataSource, private val settings: UserSettings) {

    /** The patron's bookmarks in the medium. */
    fun list(mediaId: String): Flow<List<Bookmark>> = flow {
        emit(dataSource.getBookmarks(settings.getConfiguration()?.nubePlayerUrl.orEmpty(), settings.getUserId(), mediaId))
    }

    /** Saves the bookmark; the server's copy, with its id, comes back. */
    fun add(bookmark: Bookmark): Flow<Bookmark> = flow {
        dataSource.postBookmark(bookmark)?.let { emit(it) }
    }

    /** Deletes the bookmark on the server. */
    fun execute(bookmark: Bookmark): Flow<Unit> = flow {
        dataSource.deleteBookmark(bookmark)
        emit(Unit)
    }
}
