/*
 * Callback that removes the mini player fragment from the activity.
 */
package velvitro.reader_kotlin.ui.main

class MiniPlayerAction(
    private val activity: MainActivity
) : () -> Unit {

    override fun invoke() {
        activity.removeMiniPlayer()
    }
}
