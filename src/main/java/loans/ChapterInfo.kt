package loans

/** Where listening stands: the chapter (its index) and the position in it, in milliseconds. */
data class ChapterInfo(val chapterNumber: Int, val position: Long)
