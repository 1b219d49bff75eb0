/*
 * After a 100 ms pause, marks the player as loading and stores a fresh snapshot of the playback
 * info.
 */
package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/** Auxiliary action class to handle loading changes. */
class LoadingChangedDelayA(
  private val model: MediaPlayerViewModel
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    delay(100L)
    // Playback info is read after the delay, not at invocation; with no player it becomes null.
    model._state.update { prevState ->
      prevState.copy(
        isLoading = true,
        playbackInfo = model.mediaPlayer?.getPlaybackInfo()
      )
    }
  }
}
