package app.dialog

/** A screen that handles the back press itself before its host does. */
fun interface BackHandler {
    /** True when the back press was consumed. */
    fun handleBackPressed(): Boolean
}

/** A fragment that hosts further fragments in its own secondary_framelayout. */
interface NestedFragmentHost
