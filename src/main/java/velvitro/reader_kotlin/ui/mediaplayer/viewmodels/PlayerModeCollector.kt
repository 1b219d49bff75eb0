/*
 * Maps each emitted mode ordinal to a PlayerMode and refreshes the play, pause and mini-player
 * flags from the player.
 */
package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

import player.PlayerMode
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Auxiliary action class to collect player mode changes. */
class PlayerModeCollector(
  private val model: MediaPlayerViewModel
) : FlowCollector<Int> {

  override suspend fun emit(mode: Int) {
    // mode must be a valid PlayerMode ordinal, or values()[mode] throws. Every mode except NONE
    // shows the mini-player, and with no player both isPlaying and isPaused are false.
    model._state.update { prevState ->
      prevState.copy(
        isPlaying = model.mediaPlayer?.isPlaying() ?: false,
        isPaused = model.mediaPlayer?.isPlaying() == false,
        isMiniPlayerVisible = mode != PlayerMode.NONE.ordinal,
        currentPlayerMode = PlayerMode.values()[mode]
      )
    }
  }
}
