/*
 * Subclasses only supply the binding future; every command goes through withController, which
 * starts that binding on first use and queues commands until it completes. Controller events reach
 * the registered listeners through controllerListener, always over a copy of the list, so a
 * listener may add or remove listeners inside a callback. stop, release and disconnect all end in
 * disconnect, which drops listeners, queued calls and the controller, so a later command binds a
 * fresh controller and listeners must be added again. Until connected, the readings give 0, false
 * or null.
 */
package ui.mediaplayer.strategy

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import usecase.GetChaptersUseCase

/**
 * Plays through a Media3 controller bound to a media session service (which service, each
 * strategy says): the chapters become the controller's items, and the controller's events go to
 * the listeners. Calls made before the controller connects wait for it.
 */
abstract class BasePlayerStrategy(
    protected val context: Context,
    private val getChaptersUseCase: GetChaptersUseCase
) : PlayerStrategy {

    /**
     * Read by addListener only once assigned; reading it unassigned throws.
     */
    override lateinit var initValues: PlayerStrategy.InitValues

    private val listeners: MutableList<PlayerStrategy.PlayerListener> = mutableListOf()
    private var controllerFuture: ListenableFuture<MediaController>? = null
    private var controller: MediaController? = null
    private val pending: MutableList<(MediaController) -> Unit> = mutableListOf()

    private val controllerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            listeners.toList().forEach { it.onIsPlayingChanged(isPlaying) }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            // Only STATE_BUFFERING counts as loading; idle, ready and ended report false.
            listeners.toList().forEach { it.onLoadingChanged(playbackState == Player.STATE_BUFFERING) }
        }

        override fun onMediaItemTransition(mediaItem: androidx.media3.common.MediaItem?, reason: Int) {
            // Reports the new item's index, read back through savedPosition.
            listeners.toList().forEach { it.onPositionChanged(savedPosition) }
        }

        override fun onPlayerError(error: androidx.media3.common.PlaybackException) {
            listeners.toList().forEach { it.onError(error.errorCode) }
        }
    }

    /** Starts binding the controller to the strategy's service. */
    protected abstract fun buildControllerAsync(): ListenableFuture<MediaController>

    /** Runs the call on the controller now, or once it has connected. */
    private fun withController(call: (MediaController) -> Unit) {
        controller?.let { return call(it) }
        pending += call
        // Only one binding is started: calls made before it connects, such as play(data) then
        // pause(), share it and run in that order.
        if (controllerFuture == null) {
            val future = buildControllerAsync()
            controllerFuture = future
            future.addListener({
                // a service that refuses the connection is a player error
                val connected = runCatching { future.get() }.getOrElse {
                    // On failure the queued calls are dropped and the future reset, so the next
                    // command tries to bind again.
                    pending.clear()
                    controllerFuture = null
                    return@addListener listeners.toList().forEach { it.onError(0) }
                }
                // Set before the queued calls run, so a call that issues another command runs it
                // at once instead of queueing it.
                controller = connected
                connected.addListener(controllerListener)
                listeners.toList().forEach { it.onConnected() }
                pending.toList().forEach { it(connected) }
                pending.clear()
            }, MoreExecutors.directExecutor())
        }
    }

    /** The chapter playing (its index among the items). */
    override val savedPosition: Int
        get() = controller?.currentMediaItemIndex ?: 0

    /**
     * Media3 gives a negative duration while it is unknown; that reads as 0.
     */
    override val duration: Long
        get() = controller?.duration?.takeIf { it > 0 } ?: 0

    override val bufferedPosition: Long
        get() = controller?.bufferedPosition ?: 0

    override val position: Long
        get() = controller?.currentPosition ?: 0

    override fun addListener(listener: PlayerStrategy.PlayerListener) {
        listeners.add(listener)
        // A listener added after initValues is set receives it immediately.
        if (this::initValues.isInitialized) listener.onInitValuesChanged(initValues)
    }

    override fun removeListener(listener: PlayerStrategy.PlayerListener) {
        listeners.remove(listener)
    }

    override fun isPlaying(): Boolean = controller?.isPlaying == true

    override fun play(playData: PlayerStrategy.PlayData) {
        // Listeners hear of the chapters at once, even before the controller connects.
        listeners.toList().forEach { it.onChaptersChanged(playData.playList) }
        withController {
            it.setMediaItems(getChaptersUseCase(playData), playData.chapter, playData.position)
            it.prepare()
            it.play()
        }
    }

    override fun play() = withController { it.play() }

    override fun pause() = withController { it.pause() }

    override fun seekTo(time: Long) = withController { it.seekTo(time) }

    override fun seekToChapter(index: Int, time: Long) = withController { it.seekTo(index, time) }

    override fun setPlaybackSpeed(speed: Float) = withController { it.setPlaybackSpeed(speed) }

    override fun skipToNext() = withController { it.seekToNextMediaItem() }

    override fun skipToPrevious() = withController { it.seekToPreviousMediaItem() }

    override fun player(): Player? = controller

    override fun stop() {
        // Listeners are told before disconnect clears them.
        listeners.toList().forEach { it.onStopped() }
        controller?.stop()
        disconnect()
    }

    /**
     * Unlike stop, this does not stop the controller or notify listeners.
     */
    override fun release() = disconnect()

    override fun disconnect() {
        listeners.clear()
        pending.clear()
        controller?.removeListener(controllerListener)
        controllerFuture?.let { MediaController.releaseFuture(it) }
        controllerFuture = null
        controller = null
    }
}
