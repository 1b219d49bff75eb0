/*
 * Replaces the bookmarks state with each fetched list and clears the loading flag that
 * BookmarksFetchAction sets.
 */
package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

import app.loans.Bookmark
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Auxiliary action class to collect bookmarks list. */
class BookmarksCollector(
  private val model: MediaPlayerViewModel
) : FlowCollector<List<Bookmark>> {

  override suspend fun emit(bookmarks: List<Bookmark>) {
    // Plain assignment swaps in a fresh BookmarksState, whereas other state fields here are
    // changed with update and copy.
    model._bookmarksState.value = MediaPlayerViewModel.BookmarksState(bookmarks)
    model._state.update { prevState -> prevState.copy(isLoading = false) }
  }
}
