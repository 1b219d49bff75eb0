package velvitro.reader_kotlin.ui.mediaplayer.views

import androidx.fragment.app.DialogFragment

/**
 * Stands in for the player's add-bookmark sheet (AddBookmarkDialogFragment.kt, out of the build
 * until the bookmarks are kept by the server) so the players can open it: it shows nothing.
 * Delete this file when that file comes into the build.
 */
class AddBookmarkDialogFragment : DialogFragment() {
    companion object {
        val tag: String = AddBookmarkDialogFragment::class.java.name
        fun newInstance() = AddBookmarkDialogFragment()
    }
}
