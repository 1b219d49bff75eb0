package playback

import app.loans.LoanRecord
import ui.mediaplayer.strategy.PlayerStrategy

/**
 * The chapters the player plays for a loan, in order: the title's media files where the loan
 * lists them, else the loan's one file.
 */
class PlaybackQueue {

    fun chapters(record: LoanRecord, fileUrl: String): List<PlayerStrategy.ChapterInfo> =
        record.chapters.orEmpty().mapIndexed { index, media ->
            PlayerStrategy.ChapterInfo(media.id.toString(), media.title, index, media.path, media.fileFormat, 0, index, media.duration, 0)
        }.ifEmpty {
            listOf(PlayerStrategy.ChapterInfo(record.recordId, record.title, 0, fileUrl, "", 0, 0, record.duration, 0))
        }
}
