package reader

/**
 * The ebook reader's state: one reader at a time, so a title opens only while no reader is open
 * (ReaderActivity marks itself open while it lives).
 */
object ReaderState {

    @JvmStatic
    var open = false

    @JvmStatic
    fun canOpen(): Boolean = !open
}
