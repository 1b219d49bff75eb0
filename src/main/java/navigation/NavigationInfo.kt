package navigation

/**
 * Where the reader stands: the page (from 0), the book's pages and the chapter's title.
 */
data class NavigationInfo(val page: Int, val pages: Int, val chapterTitle: String) {
    /** How much of the book has been read, in percent, counting the page shown. */
    val percentage: Int get() = (page + 1) * 100 / pages
}
