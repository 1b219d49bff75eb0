package app.bookmarks

/**
 * The last reading point of the patron in a book of the partner library; progress is a
 * percentage and date epoch milliseconds.
 */
data class LocalBookmark(
    val bookId: String,
    val userId: String,
    val libraryId: String,
    val progress: Double,
    val idRef: String,
    val locationCfi: String,
    val contextReadingPoint: String,
    val date: Long
)
