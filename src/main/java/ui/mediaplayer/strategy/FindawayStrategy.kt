/*
 * Plays audiobooks through a MediaBrowserCompat connection to FindawayPlayerService, turning
 * PlayerStrategy calls into transport controls on a MediaControllerCompat and passing session
 * callbacks on to registered listeners. play() loads the loan record and either resumes the same
 * track or, for each stream-state value, prepares the media id with a bundle of book details. If
 * the controller has not connected yet, that request is held in the pending fields and replayed in
 * onConnected. Track numbers from metadata are held in pendingChapter until the chapter list
 * arrives in session extras. stop() and disconnect() set stopped, so a later STATE_STOPPED counts
 * as a pause rather than an error.
 */
package ui.mediaplayer.strategy

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media3.common.Player
import app.config2.LibraryRepository
import app.loans.LoanRecord
import kotlinx.coroutines.runBlocking
import logging.Logger
import velvitro.reader_kotlin.ui.mediaplayer.service.FindawayPlayerService

class FindawayStrategy(
    context: Context,
    private val repository: LibraryRepository
) : PlayerStrategy {

    /**
     * Set when a chapter list arrives in extras; until then, track numbers from metadata are held
     * in pendingChapter instead of being reported.
     */
    private var prepared: Boolean = false
    /**
     * Set by stop() and disconnect() and cleared by play(); it decides whether STATE_STOPPED
     * becomes onIsPlayingChanged(false) or onError(0).
     */
    private var stopped: Boolean = false

    override lateinit var initValues: PlayerStrategy.InitValues

    // Track number last reported by the session
    private var currentChapter: Long = 0L

    /**
     * Reports the current chapter's track number, not a time offset.
     */
    override val savedPosition: Int
        get() = currentChapter.toInt()

    lateinit var playData: PlayerStrategy.PlayData

    // Values held back until the controller is connected or the chapter list has arrived
    private var pendingMediaId: String = ""
    /**
     * -1 means nothing is waiting; any other value is applied once onExtrasChanged delivers
     * chapters.
     */
    private var pendingChapter: Long = -1L
    /**
     * Chapter saved together with pendingMediaId when play() runs before the controller exists,
     * and read back in onConnected.
     */
    private var chapterIndex: Int = 0

    private var pendingPosition: Long = 0

    private var book: LoanRecord? = null
    private var infoChapters: List<PlayerStrategy.ChapterInfo> = emptyList()

    /**
     * connect() binds to the service asynchronously, and this callback creates the controller from
     * the session token once binding succeeds.
     */
    private val mediaBrowser: MediaBrowserCompat = MediaBrowserCompat(
        context,
        ComponentName(
            context,
            FindawayPlayerService::class.java
        ),
        object : MediaBrowserCompat.ConnectionCallback() {
            override fun onConnected() {
                controller = MediaControllerCompat(
                    context,
                    mediaBrowser.sessionToken
                )
                controller?.registerCallback(controllerCallback)
                // Replays a play() request that came in before connection, then clears the id so a
                // later reconnection does not prepare it again.
                if (pendingMediaId.isNotEmpty()) {
                    book?.let {
                        "Findaway Strategy: preparePlaying chapter $chapterIndex"
                        preparePlaying(it, pendingMediaId, chapterIndex, pendingPosition)
                    }
                    pendingMediaId = ""
                }
                listeners.forEach {
                    it.onConnected()
                }
            }

            override fun onConnectionSuspended() {

            }

            override fun onConnectionFailed() {

            }
        },
        null
    )

    private var controller: MediaControllerCompat? = null

    private var speed = 1f

    /**
     * A listener added late gets the current chapter list, if there is one, and the init values at
     * once; initValues must already be assigned, or the lateinit access throws.
     */
    override fun addListener(listener: PlayerStrategy.PlayerListener) {
        listeners.add(listener)
        if (infoChapters.isNotEmpty()) {
            listener.onChaptersChanged(infoChapters)
        }
        listener.onInitValuesChanged(initValues)
    }

    override fun removeListener(listener: PlayerStrategy.PlayerListener) {
        listeners.remove(listener)
    }

    override fun isPlaying(): Boolean =
        controller?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING


    private val listeners: MutableList<PlayerStrategy.PlayerListener> = mutableListOf()
    private val controllerCallback = object : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            // Maps session states to listener events; states not listed here produce no event.
            when(state?.state) {
                PlaybackStateCompat.STATE_BUFFERING,
                PlaybackStateCompat.STATE_CONNECTING -> listeners.forEach {
                    it.onLoadingChanged(true)
                }
                PlaybackStateCompat.STATE_PLAYING -> listeners.forEach {
                    it.onIsPlayingChanged(true)
                    it.onLoadingChanged(false)
                }
                PlaybackStateCompat.STATE_PAUSED -> listeners.forEach {
                    it.onIsPlayingChanged(false)
                    it.onLoadingChanged(false)
                }
                PlaybackStateCompat.STATE_ERROR -> {
                    // Cannot be null here, because state?.state matched STATE_ERROR.
                    val errorState = state!!
                    Logger.error(
                        "FindawayStrategy",
                        "Findaway error:${errorState.errorCode} ${errorState.errorMessage}"
                    )
                    listeners.forEach {
                        it.onError(errorState.errorCode)
                    }
                }
                PlaybackStateCompat.STATE_STOPPED -> {
                    try {
                        Logger.error(
                            "FindawayStrategy",
                            "Findaway error: State stopped"
                        )
                        // Iterates over a copy, so a listener that changes the list during the
                        // callback does not break the loop.
                        listeners.toList().forEach {
                            if (stopped) {
                                it.onIsPlayingChanged(false)
                            } else {
                                it.onError(0)
                            }
                        }
                    } catch (_: Exception) {

                    }
                }
            }
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            // A new track number is reported as a chapter position, and a repeat of the current
            // one is ignored; for example, track 3 arriving before extras is stored in
            // pendingChapter and reported as onPositionChanged(3) once chapters arrive.
            metadata?.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER)?.let {
                if (it != currentChapter) {
                    if (prepared) {
                        currentChapter = it
                        listeners.forEach { listener ->
                            listener.onPositionChanged(currentChapter.toInt())
                        }
                    } else {
                        pendingChapter = it
                    }
                }
            }
        }

        override fun onExtrasChanged(extras: Bundle?) {
            super.onExtrasChanged(extras)
            if (extras != null) {
                // Each service chapter becomes a ChapterInfo that carries only title, part, order
                // and duration, with the remaining fields empty or zero.
                val chapters = (extras
                    .getParcelableArray("chapters")
                    ?.toList() as List<FindawayPlayerService.ChapterInfo>)
                    .map {
                        PlayerStrategy.ChapterInfo("", it.title, 0, "", "", it.part, it.order, it.duration, 0)
                    }
                infoChapters = chapters
                // A new chapter list starts again from chapter 0 unless a held-back track number
                // is replayed just below.
                currentChapter = 0
                listeners.forEach {
                    it.onChaptersChanged(infoChapters)
                }
                prepared = true
                if (pendingChapter != -1L) {
                    currentChapter = pendingChapter
                    listeners.forEach {
                        it.onPositionChanged(currentChapter.toInt())
                    }
                    pendingChapter = -1L
                }
            }
        }

        // Once the session is gone, the browser connection is released as well.
        override fun onSessionDestroyed() {
            mediaBrowser.disconnect()
        }
    }

    override fun release() {
        disconnect()
    }

    /**
     * The callback is unregistered and the listeners are cleared before stop() is sent, so the
     * STATE_STOPPED it causes reaches no one; clearing controller makes later transport calls do
     * nothing.
     */
    override fun disconnect() {
        controller?.unregisterCallback(controllerCallback)
        listeners.clear()
        controller?.transportControls?.stop()
        stopped = true
        controller = null
        // Skipped if play() has never run, since playData is lateinit. Clearing the track keeps the
        // resume check in play() from matching an earlier nonzero track.
        if (this::playData.isInitialized) {
            playData.track = 0
        }
        mediaBrowser.disconnect()
    }

    /**
     * runBlocking blocks the calling thread while the loan record loads and while the stream-state
     * flow is collected.
     */
    override fun play(playData: PlayerStrategy.PlayData) {
        "findaway: strategy play ${playData.chapter}, ${playData.position}"
        stopped = false

        // connect() returns before the controller exists, which is why the branch below can find
        // it null and store the request; an exception from connect is ignored.
        if (!mediaBrowser.isConnected) {
            try {
                mediaBrowser.connect()
            } catch (_: Exception) {

            }
        }
        runBlocking {
            book = repository.getLoanRecord(playData.mediaId)
            val item = book?.playlist?.item
            val itemKey = item?.key
            // Resumes without preparing again when the track matches the previous playData and the
            // item is playable; for example, after disconnect sets track to 0, a play for track 5
            // fails the match and prepares again.
            if (this@FindawayStrategy::playData.isInitialized && this@FindawayStrategy.playData.track == playData.track && itemKey != null &&
                repository.isPlayable(itemKey)
            ) {
                controller?.transportControls?.play()
                controller?.transportControls?.setPlaybackSpeed(speed)
            } else {
                this@FindawayStrategy.playData = playData
                // Each stream-state emission prepares again, or stores the request again, with the
                // same chapter and position; with no playlist item nothing is prepared.
                item?.let { streamItem ->
                    repository.observeStreamState(streamItem.key)
                        .collect {
                            if (controller != null) {
                                preparePlaying(
                                    book!!,
                                    streamItem.mediaId,
                                    playData.chapter,
                                    playData.position
                                )
                            } else {
                                "findaway: pending data ${playData.chapter} ${playData.position}"
                                pendingMediaId = streamItem.mediaId
                                chapterIndex = playData.chapter
                                pendingPosition = playData.position
                            }
                        }
                }
            }
        }
    }

    /**
     * The service reads these bundle keys; "chapters" holds the chapter index to start at, and the
     * current speed is passed so playback begins at the chosen rate.
     */
    private fun preparePlaying(book: LoanRecord, mediaId: String, chapterIndex: Int, position: Long) {
        val args = Bundle().apply {
            putString("title", book.title)
            putString("author", book.author)
            putString("cover", book.cover)
            putString("recordId", book.recordId)
            putString("LoanId", book.checkoutId.toString())
            putInt("chapters", chapterIndex)
            putLong("position", position)
            putFloat("speed", speed)
        }
        controller?.transportControls?.prepareFromMediaId(
            mediaId,
            args
        )
    }

    override fun pause() {
        controller?.transportControls?.pause()
    }

    override fun seekTo(time: Long) {
        controller?.transportControls?.seekTo(time)
    }

    /**
     * Jumps to the queue item first and then seeks within it.
     */
    override fun seekToChapter(index: Int, time: Long) {
        controller?.transportControls?.skipToQueueItem(index.toLong())
        controller?.transportControls?.seekTo(time)
    }

    /**
     * Listeners get onStopped before disconnect clears them.
     */
    override fun stop() {
        stopped = true
        listeners.toList().forEach {
            it.onStopped()
        }
        disconnect()
    }

    /**
     * Keeping the speed lets later prepares and resumes apply it again.
     */
    override fun setPlaybackSpeed(speed: Float) {
        this.speed = speed
        controller?.transportControls?.setPlaybackSpeed(speed)
    }

    override fun skipToNext() {
        controller?.transportControls?.skipToNext()
    }

    override fun skipToPrevious() {
        controller?.transportControls?.skipToPrevious()
    }

    /**
     * Returns 0 when there is no controller or no metadata.
     */
    override val duration: Long
        get() = controller?.metadata?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) ?: 0

    override val bufferedPosition: Long
        get() = controller?.playbackState?.bufferedPosition ?: 0

    /**
     * No Media3 Player is exposed; all control goes through the media session.
     */
    override fun player(): Player? = null

    override fun play() {
        controller?.transportControls?.play()
    }

    override val position: Long
        get() = controller?.playbackState?.position ?: 0


}
