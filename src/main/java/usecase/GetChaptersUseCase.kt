package usecase

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import ui.mediaplayer.strategy.PlayerStrategy

/**
 * The chapters of what is to be played, as Media3 items: each chapter's file, titled, with the
 * title's author and cover.
 */
class GetChaptersUseCase {

    operator fun invoke(playData: PlayerStrategy.PlayData): List<MediaItem> =
        playData.playList.map { chapter ->
            MediaItem.Builder()
                .setMediaId(chapter.id)
                .setUri(chapter.url)
                .setMediaMetadata(
                    MediaMetadata.Builder()
                        .setTitle(chapter.title)
                        .setArtist(playData.author)
                        .setArtworkUri(android.net.Uri.parse(playData.coverUrl))
                        .build()
                )
                .build()
        }
}
