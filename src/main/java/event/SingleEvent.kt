package event

/**
 * A value that is handled once, for events sent through LiveData or StateFlow (a message, a
 * navigation, a selection) that must not run again when the screen observes anew.
 */
class SingleEvent<out T>(val content: T) {

    private var handled = false

    /** The content the first time it is read; null from then on. */
    val data: T? get() = getContentIfNotHandled()

    /** The content the first time; null from then on. */
    fun getContentIfNotHandled(): T? =
        if (handled) null else {
            handled = true
            content
        }
}
