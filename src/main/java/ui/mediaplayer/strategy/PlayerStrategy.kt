package ui.mediaplayer.strategy

import androidx.media3.common.Player

/**
 * One way of playing a title (the Findaway engine, or Media3 for free files, web audio and the
 * cloud player): the player screen drives it and hears back through its listeners.
 */
interface PlayerStrategy {

    /** The title the strategy plays, as the player screen opened it. */
    var initValues: InitValues

    /** Where playback stands to be taken up again (a chapter for Findaway, else a time). */
    val savedPosition: Int
    val duration: Long
    val bufferedPosition: Long
    val position: Long

    fun addListener(listener: PlayerListener)
    fun removeListener(listener: PlayerListener)
    fun isPlaying(): Boolean
    fun release()
    fun disconnect()
    fun play(playData: PlayData)
    fun play()
    fun pause()
    fun seekTo(time: Long)
    fun seekToChapter(index: Int, time: Long)
    fun stop()
    fun setPlaybackSpeed(speed: Float)
    fun skipToNext()
    fun skipToPrevious()

    /** The Media3 player that a video view shows, or null where playback runs elsewhere. */
    fun player(): Player?

    /** Where playback stands now. */
    fun getPlaybackInfo(): PlaybackInfo = PlaybackInfo(position, bufferedPosition, duration)

    data class PlaybackInfo(val position: Long, val bufferedPosition: Long, val duration: Long)

    data class InitValues(
        val recordId: String,
        val length: Long,
        val author: String,
        val title: String,
        val cover: String,
        val startChapter: Int,
        val startProgress: Long,
        val checkOutId: Int,
        val lastUsedDate: Long,
        val nubeplayerId: String,
        val isAudio: Boolean,
        val speedValue: Float,
        val isPausedBeforeOpen: Boolean
    )

    /** What to play: the title's chapters, from which chapter and time. */
    data class PlayData(
        val recordId: String,
        val playList: List<ChapterInfo>,
        val author: String,
        val coverUrl: String,
        val checkoutId: Int,
        val currentChapter: Int,
        val progressTime: Long,
        val isAudio: Boolean
    ) {
        val mediaId: String get() = recordId
        val chapter: Int get() = currentChapter
        val position: Long get() = progressTime
        /** The chapter last set up, cleared when the strategy disconnects. */
        var track: Int = currentChapter
    }

    /** A chapter: its file (url) and, for a part of one file, its offset and duration. */
    data class ChapterInfo(
        val id: String,
        val title: String,
        val index: Int,
        val url: String,
        val mimeType: String,
        val part: Int,
        val chapter: Int,
        val duration: Long,
        val offset: Long
    )

    interface PlayerListener {
        fun onConnected() {}
        fun onInitValuesChanged(initValues: InitValues) {}
        fun onChaptersChanged(chapters: List<ChapterInfo>) {}
        fun onPositionChanged(chapter: Int) {}
        fun onIsPlayingChanged(isPlaying: Boolean) {}
        fun onLoadingChanged(isLoading: Boolean) {}
        fun onError(code: Int) {}
        fun onStopped() {}
    }
}
