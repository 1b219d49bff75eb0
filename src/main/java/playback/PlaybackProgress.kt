package playback

import app.data.DataSource
import app.data.UserSettings
import app.loans.RecordProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import loans.ChapterInfo

/**
 * Where the patron stopped listening, kept by the library's player server: taken up when a title
 * opens (on any device) and sent while it plays.
 */
class PlaybackProgress(private val dataSource: DataSource, private val settings: UserSettings) {

    /** The position the server keeps for the medium; fails while it keeps none. */
    fun lastPosition(mediaId: String, recordId: String): Flow<ChapterInfo> = flow {
        val progress = dataSource.getLastListening(settings.getUserId(), mediaId, recordId)
        emit(ChapterInfo(progress.chapter.toInt(), progress.position.toLong()))
    }

    /** Sends where listening stands in the medium: chapter, position in it and its share of the chapter. */
    suspend fun send(mediaId: String, recordId: String, position: ChapterInfo, percentage: Double) {
        dataSource.postLastListening(
            mediaId,
            RecordProgress(
                recordId = recordId,
                userId = settings.getUserId(),
                chapter = position.chapterNumber.toString(),
                position = position.position.toString(),
                percentage = percentage,
                date = System.currentTimeMillis()
            )
        )
    }
}
