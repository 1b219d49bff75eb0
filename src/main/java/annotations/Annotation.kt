package annotations

/**
 * A highlight of the book, with its note when it has one: the book (recordId), where it stands
 * (idRef: the page's document, location: the place in it), the highlighted words (title), the
 * note's text, the colour, its owner and when it was made. isNew marks one not yet on the server.
 */
class Annotation {
    var id: String = java.util.UUID.randomUUID().toString()
    var recordId: String = ""
    var idRef: String = ""
    var location: String = ""
    var title: String = ""
    var text: String = ""
    var color: String? = null
    var ownerId: String = ""
    var created: Long = 0
    var isNew: Boolean = false

    val noteTitle: String get() = title

    var noteText: String
        get() = text
        set(value) {
            text = value
        }
}
