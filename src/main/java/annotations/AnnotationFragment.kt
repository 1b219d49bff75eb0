package annotations

import androidx.core.os.bundleOf
import es.velvitro.secdigilib.R
import reader.tabs.ReaderListFragment
import style.ReaderStyle

/**
 * The side panel's bookmarks (type 0) or notes (type 1) of the book, oldest first; one opens its
 * page. While paused the list is not refreshed.
 */
class AnnotationFragment : ReaderListFragment() {

    private var paused = false

    /** Whether it lists the bookmarks (type 0), else the notes. */
    val isBookmarks get() = requireArguments().getInt(ARG_TYPE) == 0

    override fun rows(listener: ReaderStyle) =
        if (paused) emptyList() else listener.annotations(isBookmarks).map { annotation ->
            val text = if (annotation.isBookmark) {
                getString(R.string.reader_bookmark_row, annotation.selectedText, annotation.locationCfi!!.toInt() + 1)
            } else {
                getString(R.string.reader_note_row, annotation.selectedText, annotation.notes.orEmpty())
            }
            text to { listener.onAnnotationSelected(annotation) }
        }

    fun pauseFragment() {
        paused = true
    }

    fun resumeFragment() {
        paused = false
        render()
    }

    companion object {
        private const val ARG_TYPE = "annotation_type"

        @JvmStatic
        fun newInstance(type: Int) = AnnotationFragment().apply { arguments = bundleOf(ARG_TYPE to type) }
    }
}
