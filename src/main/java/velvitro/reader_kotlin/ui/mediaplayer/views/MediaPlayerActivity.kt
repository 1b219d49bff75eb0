package velvitro.reader_kotlin.ui.mediaplayer.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.dialog.BaseActivity
import app.loans.LoanRecord
import ui.mediaplayer.strategy.PlayerStrategy

/**
 * The player's screen: the audio player for an audiobook loan, the video player for a video loan,
 * full screen. The intent carries the player's arguments (newIntent makes them from the loan).
 */
class MediaPlayerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val player = if (intent.getBooleanExtra(KEY_VIDEO, false)) VideoPlayerFragment() else AudioPlayerFragment()
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, player.apply { arguments = intent.extras })
                .commit()
        }
    }

    companion object {
        private const val KEY_VIDEO = "video"

        /** Opens the player on the loan, where the patron stopped, at the speed kept for it. */
        fun newIntent(context: Context, record: LoanRecord): Intent = newIntent(
            context,
            PlayerStrategy.InitValues(
                recordId = record.recordId,
                length = record.duration,
                author = record.author,
                title = record.title,
                cover = record.cover,
                startChapter = record.userCurrentChapter ?: 0,
                startProgress = (record.progress ?: 0).toLong(),
                checkOutId = record.checkoutId,
                lastUsedDate = record.dateLastUsed ?: 0,
                nubeplayerId = record.chapters?.firstOrNull()?.nubePlayerId.orEmpty(),
                isAudio = !record.isVideo,
                speedValue = record.mediaSetting?.speed ?: 0f,
                isPausedBeforeOpen = false
            ),
            record.isFree,
            record.isFindaway
        )

        /** Opens the player (a video's, else the audio's) on the title of the values, through the engine the flags name. */
        fun newIntent(context: Context, values: PlayerStrategy.InitValues, isOcs: Boolean, isFindaway: Boolean): Intent {
            val arguments = with(values) {
                if (!isAudio) VideoPlayerFragment.newInstance(
                    recordId, author, title, cover, nubeplayerId, isOcs, length, startChapter, startProgress,
                    checkOutId, lastUsedDate, speedValue
                ).arguments!!
                else AudioPlayerFragment.newInstance(
                    recordId, author, title, cover, nubeplayerId, isOcs, length, startChapter, startProgress,
                    checkOutId, lastUsedDate, isFindaway, speedValue, isPausedBeforeOpen
                ).arguments!!
            }
            return Intent(context, MediaPlayerActivity::class.java).putExtras(arguments).putExtra(KEY_VIDEO, !values.isAudio)
        }
    }
}
