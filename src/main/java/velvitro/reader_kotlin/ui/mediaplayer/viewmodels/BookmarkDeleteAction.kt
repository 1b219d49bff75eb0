package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

import app.loans.Bookmark
import kotlinx.coroutines.CoroutineScope

/** Auxiliary action class to handle bookmark deletion.
 *
 * @param model The [MediaPlayerViewModel] instance that requests the action.
 * @param bookmarks The current list of bookmarks.
 * @param index The index of the bookmark to be deleted.
 * @param bookmark The bookmark to be deleted. */
class BookmarkDeleteAction(
  private val model: MediaPlayerViewModel,
  private val bookmarks: List<Bookmark>,
  private val index: Int,
  private val bookmark: Bookmark
) {

  /** Deletes [bookmark] from the list of [bookmarks] and reports the results to [model]. */
  suspend operator fun invoke(scope: CoroutineScope) {
    // removeAt throws before any request when index is outside bookmarks; the passed list itself
    // stays unmodified.
    val bookmarksToBeDeleted = bookmarks.toMutableList().also { list ->
      list.removeAt(index)
    }
    // The trimmed list is applied only when deleteBookmark emits.
    model.deleteBookmark.execute(bookmark).collect(BookmarkDeletedCollector(model, bookmarksToBeDeleted))
  }
}
