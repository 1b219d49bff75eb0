package selection

/**
 * Text selected in the book: the words, where they stand (the page's id and the selection's place in
 * it) and the page (from 0).
 */
data class TextSelection(val text: String, val idRef: String, val location: String, val page: Int)
