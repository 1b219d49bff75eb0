package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

import app.loans.Bookmark
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Action class that marks the state as loading when bookmarks collection starts. */
class BookmarksFetchAction(
  private val model: MediaPlayerViewModel
) {
  /**
   * Only sets isLoading to true; BookmarksCollector clears it once a bookmark list arrives.
   */
  suspend operator fun invoke(bookmarksCollector: FlowCollector<List<Bookmark>>) {
    model._state.update { prevState -> prevState.copy(isLoading = true) }
  }
}
