package host

/**
 * The screen that holds a panel, told when the panel's back (close) button is tapped.
 */
fun interface HostListener {
    fun onBackClick()
}
