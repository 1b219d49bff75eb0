package playback

import ui.mediaplayer.strategy.PlayerStrategy

/** The player's ±10 s buttons: a jump within the chapter, kept between its start and end. */
class PlaybackControls {

    fun forward(player: PlayerStrategy) = player.seekTo(
        (player.position + SKIP_MILLIS).let { if (player.duration > 0) minOf(it, player.duration) else it }
    )

    fun rewind(player: PlayerStrategy) = player.seekTo(maxOf(0, player.position - SKIP_MILLIS))

    private companion object {
        const val SKIP_MILLIS = 10_000L
    }
}
