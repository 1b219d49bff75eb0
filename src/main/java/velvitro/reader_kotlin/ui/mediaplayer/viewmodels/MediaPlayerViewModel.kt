package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

import androidx.lifecycle.ViewModel
import app.loans.LoanRecord
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import player.PlayerError
import settings.LibrarySettings

/**
 * The media player as the main screen sees it: the mini player shown while the player has an
 * unfinished item, the player's errors, and a loan to open. The player itself (its service, its
 * queue and its statistics) is not part of the app yet: while the screen is connected, the
 * state follows the item the player left in the settings.
 */
class MediaPlayerViewModel(
    private val settings: LibrarySettings
) : ViewModel() {

    data class MediaPlayerState(
        val hasError: Boolean = false,
        val error: PlayerError? = null,
        val showMiniPlayer: Boolean = false,
        val hideMiniPlayer: Boolean = false
    )

    private val _state = MutableStateFlow(MediaPlayerState())
    val state: StateFlow<MediaPlayerState> = _state.asStateFlow()

    /** A loan to open, and whether it opens to be deleted. */
    private val _navigationState = MutableStateFlow<Pair<LoanRecord?, Boolean>?>(null)
    val navigationState: StateFlow<Pair<LoanRecord?, Boolean>?> = _navigationState.asStateFlow()

    private var connected = false

    /** The screen is in front: the mini player follows the player's item. */
    fun connect() {
        connected = true
        refreshMiniPlayer()
    }

    /** The screen went to the background: the player's item is no longer followed. */
    fun stopView() {
        connected = false
    }

    fun onDestroy() {
        connected = false
    }

    /**
     * Sends the listening statistics the player keeps; the player is not part of the app yet, so
     * there are none to send.
     */
    fun sendForcePendingStats() = Unit

    /** The mini player was tapped or the player's notification opened: it shows again. */
    fun onMiniPlayerClick() {
        refreshMiniPlayer()
    }

    fun confirmErrorShown() {
        _state.update { it.copy(hasError = false, error = null) }
    }

    fun navigationStateDone() {
        _navigationState.value = null
    }

    private fun refreshMiniPlayer() {
        val item = settings.currentItem()
        val playing = item != null && !item.isFinished
        _state.update { it.copy(showMiniPlayer = playing, hideMiniPlayer = !playing) }
    }
}
