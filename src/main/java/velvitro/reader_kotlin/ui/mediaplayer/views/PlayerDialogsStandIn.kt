package velvitro.reader_kotlin.ui.mediaplayer.views

import androidx.fragment.app.DialogFragment

/**
 * Stands in for the player's chapter and bookmark sheets (ChapterBookmarkBottomSheet.kt and
 * AddBookmarkDialogFragment.kt, out of the build with the chapters' and bookmarks' screens) so
 * the audio player can open them: they show nothing. Delete each class when its file comes into
 * the build.
 */
class ChapterBookmarkBottomSheet : DialogFragment() {
    companion object {
        fun newInstance(title: String, heightView: Int, widthView: Int, showFullScreen: Boolean = true) =
            ChapterBookmarkBottomSheet()
    }
}

class AddBookmarkDialogFragment : DialogFragment() {
    companion object {
        val tag: String = AddBookmarkDialogFragment::class.java.name
        fun newInstance() = AddBookmarkDialogFragment()
    }
}
