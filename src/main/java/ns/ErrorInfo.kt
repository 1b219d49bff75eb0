package ns

/**
 * Status code and text of a failed server reply; the text is what toString gives.
 */
class ErrorInfo(val code: Int, val message: String?) {

    override fun toString(): String = message.orEmpty()
}
