package velvitro.reader.nubePlayer.view

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.lifecycleScope
import annotations.Annotation
import app.databinding.AddAnnotationsPopupBinding
import app.reader.view.ReaderActivityView
import app.reader.view.ReaderView
import es.velvitro.secdigilib.R
import menu.PopupAdapter
import notes.AnnotationItem
import presenter.SearchPresenter
import reader.popup.ReaderPopupWindow
import search.SearchResult
import selection.SelectionInfo
import selection.TextSelection
import selection.ToolsView
import style.ReaderStyle
import themes.ReadingTheme
import toc.Chapter
import velvitro.reader.nubePlayer.presenter.ReaderPresenter
import velvitro.reader.nubePlayer.view.intent.NubeReaderIntent

/**
 * The ebook reader (NubeReaderIntent): the book's title and chapter, the reader's tools (contents,
 * search, bookmark, font size, theme) and its page (ReaderFragment), both driven by a ReaderPresenter.
 * A text selection offers its tools in a ReaderPopupWindow; a note is written in the add-annotation
 * popup.
 */
class ReaderActivity : AppCompatActivity(), ReaderActivityView, ReaderStyle {

    lateinit var presenter: ReaderPresenter
        private set
    private lateinit var readerFragment: ReaderFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reader)
        presenter = ReaderPresenter(this, this, intent.getStringExtra(NubeReaderIntent.EXTRA_REFERENCE)!!, lifecycleScope)
        readerFragment = ReaderFragment()
        supportFragmentManager.beginTransaction().replace(R.id.reader_content, readerFragment).commitNow()
        findViewById<View>(R.id.reader_contents).setOnClickListener { presenter.onMenuOpened() }
        findViewById<View>(R.id.reader_search_button).setOnClickListener { presenter.onSearchToggled(true) }
        findViewById<View>(R.id.reader_bookmark).setOnClickListener { presenter.addBookmark() }
        findViewById<View>(R.id.reader_bookmarks).setOnClickListener { readerFragment.showBookmarks() }
        findViewById<View>(R.id.reader_font_bigger).setOnClickListener { presenter.onFontScaleChanged(FONT_STEP) }
        findViewById<View>(R.id.reader_font_smaller).setOnClickListener { presenter.onFontScaleChanged(-FONT_STEP) }
        findViewById<View>(R.id.reader_theme).setOnClickListener { presenter.onNightModeToggled() }
    }

    /** The page is there: the book opens. */
    override fun onViewReady() {
        presenter.open(this)
    }

    override fun onDestroy() {
        presenter.close()
        super.onDestroy()
    }

    override fun getReaderView(): ReaderView = readerFragment

    override fun getSearchPresenter(): SearchPresenter? = presenter.searchPresenter

    override fun getMenuPresenter(): ReaderActivityView.MenuListener = presenter

    override fun getReadingTheme(): ReadingTheme = presenter.settings.theme

    override fun showBookTitle(bookTitle: String) {
        findViewById<TextView>(R.id.reader_title).text = bookTitle
    }

    override fun showTitle(chapterTitle: String) {
        findViewById<TextView>(R.id.reader_chapter).text = chapterTitle
    }

    override fun showToc(chapters: List<Chapter>) = readerFragment.setChapters(chapters)

    override fun updateProgress(currentPage: Int, totalPages: Int, percentage: Int) =
        readerFragment.showPageNumber(currentPage, getString(R.string.reader_page, currentPage, totalPages))

    override fun showSearchResults(searchResults: List<SearchResult>) = readerFragment.showSearchResults(searchResults)

    override fun closeSearch() = readerFragment.hideSearch()

    override fun hideSearchPanel() = readerFragment.hideSearch()

    override fun applyDefaultTheme(theme: ReadingTheme) {
        findViewById<View>(R.id.reader_root).setBackgroundColor(Color.parseColor(theme.background))
        listOf(R.id.reader_title, R.id.reader_chapter).forEach { findViewById<TextView>(it).setTextColor(Color.parseColor(theme.text)) }
        readerFragment.setReadingTheme(theme)
    }

    override fun applyTheme(theme: ReadingTheme, path: String, progress: String) = applyDefaultTheme(theme)

    override fun showError(text: String) = showAlert(text)

    override fun showAlert(text: String) = Toast.makeText(this, text, Toast.LENGTH_LONG).show()

    override fun finishActivity() = finish()

    override fun hideProgress() = readerFragment.hideLoading()

    override fun setKeepScreenOn(keepAlive: Boolean) {
        window.decorView.keepScreenOn = keepAlive
    }

    override fun setFullscreen(enabled: Boolean) {
        findViewById<View>(R.id.reader_tools).visibility = if (enabled) View.GONE else View.VISIBLE
    }

    override fun showChrome() = setFullscreen(false)

    override fun hideKeyboard() = Unit

    override fun showNote(noteId: String, text: String) = Unit

    override fun setBrightness(value: Int) = Unit

    override fun hideReadingPosition() = Unit

    override fun showReadingPosition() = Unit

    override fun hideTextSelection() = Unit

    override fun showAnnotations(annotations: List<Annotation>) = Unit

    override fun getSelectionPresenter(): ReaderActivityView.AnnotationListener? = null

    override fun showNotesPanel() = Unit

    override fun setProgress(progress: Double) = Unit

    override fun loadSelection() = Unit

    override fun getToolsView(): ToolsView? = null

    override fun updateAnnotation(annotation: AnnotationItem, save: Boolean) = Unit

    override fun getTouchEvent(): MotionEvent? = null

    override fun showHighlight(selection: TextSelection, color: String) = Unit

    override fun openLink(link: String) = Unit

    override fun highlightText(selection: TextSelection, id: Int, page: Int) = Unit

    override fun addBookmark(currentId: String, chapterTitle: String) =
        showAlert(getString(R.string.reader_bookmark_added, chapterTitle))

    override fun showPageImage(pageNumber: Int, imagePath: String) = Unit


    override fun showStatus(text: String, color: Int) = Unit

    override fun loadSelected(response: SelectionInfo) {
        val selection = response.selection
        val popup = ReaderPopupWindow(this)
        fun item(text: Int, action: () -> Unit) = getString(text) to { popup.dismiss(); action() }
        val items = listOfNotNull(
            item(R.string.reader_highlight) { presenter.highlight(selection) },
            item(if (response.color == null) R.string.reader_note_add else R.string.reader_note_edit) { showNoteEditor(selection) },
            response.color?.let { item(R.string.reader_note_delete) { presenter.deleteHighlight(selection) } },
        )
        popup.bindAdapter(PopupAdapter(items))
        popup.setBackgroundStyle(this)
        popup.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
    }

    /** The add-annotation popup: the selected words and the note (the one there, to edit). */
    private fun showNoteEditor(selection: TextSelection) {
        val binding = AddAnnotationsPopupBinding.inflate(layoutInflater)
        val dialog = AppCompatDialog(this).apply { setContentView(binding.root) }
        binding.title.setText(R.string.reader_note_title)
        binding.text.text = selection.text
        binding.editText.setText(presenter.noteText(selection))
        binding.acceptButton.setText(R.string.reader_note_save)
        binding.cancelButton.setText(R.string.reader_note_cancel)
        binding.closeButton.setOnClickListener { dialog.dismiss() }
        binding.cancelButton.setOnClickListener { dialog.dismiss() }
        binding.acceptButton.setOnClickListener {
            presenter.saveNote(selection, binding.editText.text.toString())
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun saveNote(noteText: String, selection: TextSelection, color: String) = Unit

    override fun showSystemUi() = setFullscreen(false)

    private companion object {
        const val FONT_STEP = 0.1
    }
}
