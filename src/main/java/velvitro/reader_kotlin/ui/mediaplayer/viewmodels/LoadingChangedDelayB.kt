/*
 * Clears the loading flag 100 ms after invocation, reversing what LoadingChangedDelayA sets.
 */
package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class LoadingChangedDelayB(
  private val model: MediaPlayerViewModel
) {
  /** Clears the loading flag after a short delay. */
  suspend operator fun invoke(scope: CoroutineScope) {
    delay(100L)
    // Only isLoading changes; playbackInfo keeps its earlier value.
    model._state.update { prevState ->
      prevState.copy(isLoading = false)
    }
  }
}
