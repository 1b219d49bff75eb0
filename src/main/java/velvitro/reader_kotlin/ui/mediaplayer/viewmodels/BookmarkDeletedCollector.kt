/*
 * When the delete flow emits, publishes the list already trimmed by BookmarkDeleteAction as the
 * bookmarks state. It then recomputes the progress state's bookmarks from that list.
 */
package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

import app.loans.Bookmark
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class BookmarkDeletedCollector(
  private val model: MediaPlayerViewModel,
  private val bookmarksToBeDeleted: List<Bookmark>
) : FlowCollector<Unit> {

  override suspend fun emit(unit: Unit) {
    // The emitted Unit carries nothing; any emission counts as a completed delete.
    model._bookmarksState.update { prevState ->
      prevState.copy(bookmarks = bookmarksToBeDeleted)
    }
    model._progressState.update { prevState ->
      prevState.copy(bookmarks = model.getCurrentBookmarks(bookmarksToBeDeleted))
    }
  }
}
