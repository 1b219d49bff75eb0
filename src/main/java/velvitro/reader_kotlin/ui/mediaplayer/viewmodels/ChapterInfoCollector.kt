/*
 * Restarts playback at a stored chapter and position. It detaches the view model's listener from
 * the player and saves the chapter and position on the view model. It then publishes that position
 * in progress state and asks the player to play a PlayData built from the view model's fields.
 */
package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

import loans.ChapterInfo
import ui.mediaplayer.strategy.PlayerStrategy
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ChapterInfoCollector(
  private val model: MediaPlayerViewModel
) : FlowCollector<ChapterInfo> {

  override suspend fun emit(chapterInfo: ChapterInfo) {
    "lastused: chapter after last used: ${chapterInfo.chapterNumber} ${chapterInfo.position}"
    // The listener is removed before playback restarts, and this method does not reattach it.
    model.mediaPlayer?.removeListener(model.listener)
    // The same converted chapter and position feed both the progress state and the PlayData below.
    model.currentChapter = chapterInfo.chapterNumber.toInt()
    model.progress = chapterInfo.position.toLong()
    model._progressState.update { prevState ->
      prevState.copy(progress = model.progress)
    }
    // With mediaPlayer null, only the fields and progress state change.
    model.mediaPlayer?.play(
      PlayerStrategy.PlayData(
        recordId = model.recordId,
        playList = model.state.value.getPlaylist(),
        author = model.author,
        coverUrl = model.coverUrl,
        checkoutId = model.checkoutId,
        currentChapter = model.currentChapter,
        progressTime = model.progress,
        isAudio = model.isAudio
      )
    )
  }
}
