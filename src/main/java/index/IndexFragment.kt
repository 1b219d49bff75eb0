package index

import reader.tabs.ReaderListFragment
import style.ReaderStyle

/**
 * The side panel's index: the book's table of contents; a chapter opens its page.
 */
class IndexFragment : ReaderListFragment() {

    override fun rows(listener: ReaderStyle) = listener.chapters().map { chapter ->
        chapter.title to { listener.onChapterSelected(chapter) }
    }

    companion object {
        @JvmStatic
        fun newInstance() = IndexFragment()
    }
}
