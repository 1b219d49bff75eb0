package io.audioengine.mobile

import rx.Observable
import rx.subjects.PublishSubject

/**
 * Stand-in for the Findaway audio engine SDK (`io.audioengine.mobile`), which no registry serves.
 * The engine is there, but its licence check stays in force and refuses every licence: no key
 * passes it, so nothing is ever played and each play request ends in a licence error event.
 */
class AudioEngine private constructor() {

    val playbackEngine = PlaybackEngine()

    companion object {
        private val instance = AudioEngine()

        @JvmStatic
        fun initialized(): Boolean = true

        @JvmStatic
        fun getInstance(): AudioEngine? = instance
    }
}

/** What to play: the licence and session that allow it, the chapter, where in it and how. */
class PlayRequest(
    val licenseKey: String,
    val sessionKey: String,
    val part: Int,
    val chapter: Int,
    val position: Long,
    val speed: Float,
    val streaming: Boolean
)

/** An event of the engine: its code, and for an error its message. */
class PlaybackEvent(
    val code: Int,
    val message: String?,
    val isError: Boolean,
    val position: Long?,
    val bufferedPosition: Long?
)

/** Plays the chapters of a licensed audiobook; here no licence is valid, so it plays nothing. */
class PlaybackEngine internal constructor() {

    private val events = PublishSubject.create<PlaybackEvent>()

    var position: Long = 0
        private set
    var isPlaying: Boolean = false
        private set
    var isPaused: Boolean = false
        private set

    fun events(): Observable<PlaybackEvent> = events

    /** The licence check: it refuses the request's licence, whatever its keys. */
    fun play(request: PlayRequest) {
        isPlaying = false
        isPaused = false
        position = request.position
        // As an engine reports an error: one event, the error state it leaves.
        events.onNext(PlaybackEvent(LICENSE_REFUSED, null, false, position, 0L))
    }

    fun pause() {}

    fun resume() {}

    fun stop() {}

    fun seekTo(position: Long) {
        this.position = position
    }

    fun setSpeed(speed: Float) {}

    fun nextChapter() {}

    fun previousChapter() {}

    fun manageBecomingNoisy(manage: Boolean) {}

    fun manageAudioFocus(manage: Boolean) {}

    private companion object {
        const val LICENSE_REFUSED = 51000
    }
}
