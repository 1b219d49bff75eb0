package reading

/**
 * A place in a book: the book, the page's document (locator), the position in the book (the page
 * number as text), the one before it, the progress in percent and where it comes from (source).
 */
open class ReadingPoint {
    var bookId: String? = null
    var locator: String? = null
    var progress: Double = 0.0
    var source: Int = 0
    var position: String? = null
    var lastPosition: String? = null
}
