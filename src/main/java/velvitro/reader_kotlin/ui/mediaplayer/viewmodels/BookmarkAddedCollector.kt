/*
 * Appends each newly added bookmark to the view model's bookmark list. It publishes the enlarged
 * list as the bookmarks state, then refreshes the progress state's bookmarks from that same list.
 */
package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

import app.loans.Bookmark
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Auxiliary action class to collect when a bookmark has been added. */
class BookmarkAddedCollector(
  private val model: MediaPlayerViewModel
) : FlowCollector<Bookmark> {

  override suspend fun emit(bookmark: Bookmark) {
    // toMutableList makes a new list, so the published state's list is never changed in place.
    val bookmarks = model._bookmarksState.value.bookmarks.toMutableList()
    bookmarks.add(bookmark)

    model._bookmarksState.emit(MediaPlayerViewModel.BookmarksState(bookmarks))
    // Progress state gets model.getCurrentBookmarks of the full updated list, computed after the
    // bookmarks state is emitted.
    model._progressState.update { prevState ->
      prevState.copy(bookmarks = model.getCurrentBookmarks(bookmarks))
    }
  }
}
