package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

import app.loans.Bookmark
import kotlinx.coroutines.flow.FlowCollector

/** Auxiliary action class that ignores errors raised while adding a bookmark. */
class BookmarkAddedErrorHandler() {
  /**
   * A failed add leaves bookmarks unchanged and emits nothing downstream.
   */
  suspend operator fun invoke(bookmarkAddedCollector: FlowCollector<Bookmark>, error: Throwable) {
  }
}
