/*
 * Runs the ebook reader screen, with the presenter and the page fragment calling into each other.
 * onCreate builds the presenter, wires each tool button to it and puts a ReaderFragment in
 * reader_content. When the fragment's view exists it calls onViewReady, and that is when the book
 * opens. The presenter then drives the screen through the ReaderActivityView methods: most forward
 * to the fragment, and many do nothing. A selection reported by the page arrives in loadSelected
 * as a popup of actions. A word look-up goes out through searchWord.search and returns through the
 * definition flow collected in onCreate, which feeds showDefinition. ReaderState.open is true from
 * onCreate until onDestroy.
 */
package velvitro.reader.nubePlayer.view

import reader.ReaderState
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
import host.HostListener
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import selectedtext.DictionaryFragment
import theme.ThemeConfig
import velvitro.reader.reader.selectedText.model.network.response.SelectedTextResponse
import velvitro.reader_kotlin.ui.reader.search.viewsmodels.SearchWordViewModel
import androidx.viewpager2.widget.ViewPager2
import annotations.Annotation
import app.databinding.AddAnnotationsPopupBinding
import com.google.android.material.tabs.TabLayoutMediator
import app.reader.view.ReaderActivityView
import app.reader.view.ReaderView
import es.velvitro.secdigilib.R
import menu.PopupAdapter
import notes.AnnotationItem
import presenter.SearchPresenter
import reader.popup.ReaderPopupWindow
import reader.tabs.ReaderPagerAdapter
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
 * Contents opens the side panel, whose tabs (ReaderPagerAdapter) list the index, the bookmarks and the
 * notes. A text selection offers its tools in a ReaderPopupWindow; a note is written in the add-annotation
 * popup; a word looked up shows its definition (SearchWordViewModel) in a DictionaryFragment.
 */
class ReaderActivity : AppCompatActivity(), ReaderActivityView, ReaderStyle, HostListener {

    /**
     * ReaderFragment reads this through its host on every call, so it must be assigned before the
     * fragment's first callback.
     */
    lateinit var presenter: ReaderPresenter
        private set
    /**
     * A new fragment is made on each onCreate and replaces whatever reader_content held.
     */
    private lateinit var readerFragment: ReaderFragment
    private lateinit var tabs: ReaderPagerAdapter
    /**
     * A Koin-provided ViewModel, created lazily on first use; its definition flow is the only path
     * by which look-up results reach the screen.
     */
    private val searchWord: SearchWordViewModel by viewModel()
    /**
     * Holds the single selection popup on screen, so that a new selection or onDestroy can dismiss
     * it.
     */
    private var selectionPopup: ReaderPopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Built before super.onCreate restores the side panel's tabs of a configuration change, so
        // that it takes those as they attach as well as the ones it builds.
        tabs = ReaderPagerAdapter(supportFragmentManager, lifecycle, this)
        super.onCreate(savedInstanceState)
        // Cleared again in onDestroy, so it stays true for as long as this activity exists.
        ReaderState.open = true
        setContentView(R.layout.activity_reader)
        // Null values are skipped, and each (word, response) pair goes to showDefinition, which
        // drops it when no dictionary panel is attached. The collection is tied to lifecycleScope
        // and ends with the activity.
        lifecycleScope.launch { searchWord.definition.filterNotNull().collect { (word, response) -> showDefinition(word, response) } }
        // The reference extra is required: `!!` throws when the activity is started without it,
        // and NubeReaderIntent always puts it.
        presenter = ReaderPresenter(this, this, intent.getStringExtra(NubeReaderIntent.EXTRA_REFERENCE)!!, lifecycleScope)
        readerFragment = ReaderFragment()
        // commitNow attaches the fragment before onCreate returns; the presenter is built first so
        // the fragment's onViewReady callback finds it.
        supportFragmentManager.beginTransaction().replace(R.id.reader_content, readerFragment).commitNow()
        // The pager and its tab strip share the tabs adapter, and the mediator labels each tab
        // with that adapter's getPageTitle.
        val pager = findViewById<ViewPager2>(R.id.reader_pager).apply { adapter = tabs }
        TabLayoutMediator(findViewById(R.id.reader_tabs), pager) { tab, position -> tab.text = tabs.getPageTitle(this, position) }.attach()
        findViewById<View>(R.id.reader_contents).setOnClickListener { presenter.onMenuOpened() }
        findViewById<View>(R.id.reader_search_button).setOnClickListener { presenter.onSearchToggled(true) }
        findViewById<View>(R.id.reader_bookmark).setOnClickListener { presenter.addBookmark() }
        // The presenter receives a signed step: +0.1 for bigger, -0.1 for smaller.
        findViewById<View>(R.id.reader_font_bigger).setOnClickListener { presenter.onFontScaleChanged(FONT_STEP) }
        findViewById<View>(R.id.reader_font_smaller).setOnClickListener { presenter.onFontScaleChanged(-FONT_STEP) }
        findViewById<View>(R.id.reader_theme).setOnClickListener { presenter.onNightModeToggled() }
    }

    /** The page is there: the book opens. */
    override fun onViewReady() {
        // Called from ReaderFragment.onViewCreated, so it runs again whenever the fragment's view
        // is recreated.
        presenter.open(this)
    }

    override fun onDestroy() {
        // The popup is dismissed and forgotten before the presenter closes, so it never outlives
        // the window it was shown on.
        selectionPopup?.dismiss()
        selectionPopup = null
        presenter.close()
        ReaderState.open = false
        super.onDestroy()
    }

    /**
     * The page fragment is the ReaderView the presenter drives.
     */
    override fun getReaderView(): ReaderView = readerFragment

    override fun getSearchPresenter(): SearchPresenter? = presenter.searchPresenter

    override fun getMenuPresenter(): ReaderActivityView.MenuListener = presenter

    /**
     * The theme is always read from the presenter's current settings and is not cached here.
     */
    override fun getReadingTheme(): ReadingTheme = presenter.settings.theme

    override fun showBookTitle(bookTitle: String) {
        findViewById<TextView>(R.id.reader_title).text = bookTitle
    }

    override fun showTitle(chapterTitle: String) {
        findViewById<TextView>(R.id.reader_chapter).text = chapterTitle
    }

    /**
     * This only stores the chapters in the fragment; the index tab reads them through chapters(),
     * from presenter.book.
     */
    override fun showToc(chapters: List<Chapter>) = readerFragment.setChapters(chapters)

    /**
     * percentage is unused; for example, (3, 120) fills the reader_page string with 3 and 120.
     */
    override fun updateProgress(currentPage: Int, totalPages: Int, percentage: Int) =
        readerFragment.showPageNumber(currentPage, getString(R.string.reader_page, currentPage, totalPages))

    override fun showSearchResults(searchResults: List<SearchResult>) = readerFragment.showSearchResults(searchResults)

    override fun closeSearch() = readerFragment.hideSearch()

    override fun hideSearchPanel() = readerFragment.hideSearch()

    override fun applyDefaultTheme(theme: ReadingTheme) {
        // Color.parseColor throws IllegalArgumentException if the theme's color string does not
        // parse.
        findViewById<View>(R.id.reader_root).setBackgroundColor(Color.parseColor(theme.background))
        listOf(R.id.reader_title, R.id.reader_chapter).forEach { findViewById<TextView>(it).setTextColor(Color.parseColor(theme.text)) }
        readerFragment.setReadingTheme(theme)
    }

    /**
     * path and progress are ignored; every theme is applied as in applyDefaultTheme.
     */
    override fun applyTheme(theme: ReadingTheme, path: String, progress: String) = applyDefaultTheme(theme)

    override fun showError(text: String) = showAlert(text)

    override fun showAlert(text: String) = Toast.makeText(this, text, Toast.LENGTH_LONG).show()

    override fun finishActivity() = finish()

    override fun hideProgress() = readerFragment.hideLoading()

    override fun setKeepScreenOn(keepAlive: Boolean) {
        window.decorView.keepScreenOn = keepAlive
    }

    override fun setFullscreen(enabled: Boolean) {
        // Fullscreen here only hides or shows the tool bar (reader_tools).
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

    /**
     * No selection presenter is offered, so callers get null.
     */
    override fun getSelectionPresenter(): ReaderActivityView.AnnotationListener? = null

    /** Opens the side panel (closes it when open) on the tab (0: index, 1: bookmarks, 2: notes), its lists up to date. */
    fun showPanel(tab: Int?) {
        // With tab null this toggles: a visible panel closes, and a hidden one opens on whatever
        // tab the pager is on. A given tab always opens the panel and switches to that tab, for
        // example 2 for notes.
        val panel = findViewById<View>(R.id.reader_side_panel)
        if (tab == null && panel.visibility == View.VISIBLE) return hidePanel()
        panel.visibility = View.VISIBLE
        tab?.let { findViewById<ViewPager2>(R.id.reader_pager).currentItem = it }
        // The tab fragments are resumed before being refreshed, so the refresh reaches live pages;
        // hidePanel pauses them again.
        tabs.resumeFragments()
        tabs.refreshFragments()
    }

    fun hidePanel() {
        findViewById<View>(R.id.reader_side_panel).visibility = View.GONE
        tabs.pauseFragments()
    }

    /**
     * With null, the notes tool toggles the panel rather than forcing the notes tab.
     */
    override fun showNotesPanel() = showPanel(null)

    /**
     * Returns an empty list while no book is loaded.
     */
    override fun chapters(): List<Chapter> = presenter.book?.chapters.orEmpty()

    override fun annotations(bookmarks: Boolean) = presenter.annotations(bookmarks)

    override fun onChapterSelected(chapter: Chapter) {
        // The panel is closed before jumping, so the page is visible once it moves.
        hidePanel()
        presenter.goTo(chapter.page)
    }

    override fun onAnnotationSelected(annotation: app.loans.Annotation) {
        hidePanel()
        presenter.goTo(annotation)
    }

    override fun setProgress(progress: Double) = Unit

    override fun loadSelection() = Unit

    override fun getToolsView(): ToolsView? = null

    override fun updateAnnotation(annotation: AnnotationItem, save: Boolean) = Unit

    override fun getTouchEvent(): MotionEvent? = null

    override fun showHighlight(selection: TextSelection, color: String) = Unit

    override fun openLink(link: String) = Unit

    override fun highlightText(selection: TextSelection, id: Int, page: Int) = Unit

    /**
     * currentId is unused; only a toast naming the chapter confirms the bookmark.
     */
    override fun addBookmark(currentId: String, chapterTitle: String) =
        showAlert(getString(R.string.reader_bookmark_added, chapterTitle))

    override fun showPageImage(pageNumber: Int, imagePath: String) = Unit


    override fun showStatus(text: String, color: Int) = Unit

    /**
     * response.color tells whether the selection is already highlighted, and it decides which rows
     * the popup gets.
     */
    override fun loadSelected(response: SelectionInfo) {
        val selection = response.selection
        // Only one popup is shown at a time: the previous one closes before the new one opens.
        selectionPopup?.dismiss()
        val popup = ReaderPopupWindow(this)
        selectionPopup = popup
        // Each row closes the popup before running its action.
        fun item(text: Int, action: () -> Unit) = getString(text) to { popup.dismiss(); action() }
        // With color null the rows are highlight, add note and look up; with a color, edit note
        // and delete are offered instead of add, giving four rows. listOfNotNull drops the absent
        // delete row.
        val items = listOfNotNull(
            item(R.string.reader_highlight) { presenter.highlight(selection) },
            item(if (response.color == null) R.string.reader_note_add else R.string.reader_note_edit) { showNoteEditor(selection) },
            response.color?.let { item(R.string.reader_note_delete) { presenter.deleteHighlight(selection) } },
            item(R.string.reader_look_up) { lookUp(selection.text) },
        )
        popup.bindAdapter(PopupAdapter(items))
        popup.setBackgroundStyle(this)
        // The popup is centred over the whole window.
        popup.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
    }

    /** Shows the dictionary's panel and looks the word up; the definition shows when it comes. */
    private fun lookUp(word: String) {
        // The container is made visible first, so a panel that is reused or newly added shows at
        // once.
        findViewById<View>(R.id.reader_definition).visibility = View.VISIBLE
        // An attached DictionaryFragment is reused. Otherwise one is added with commitNow, so the
        // setters below act on an attached fragment.
        val panel = supportFragmentManager.findFragmentById(R.id.reader_definition) as? DictionaryFragment
            ?: DictionaryFragment().also { supportFragmentManager.beginTransaction().replace(R.id.reader_definition, it).commitNow() }
        panel.setThemeConfig { ThemeConfig(presenter.settings.theme) }
        // A word chosen inside the panel is looked up again through the same flow.
        panel.setCallback { chosen, _ -> searchWord.search(chosen) }
        // The blank state stays until showDefinition receives the result.
        panel.showBlankState()
        searchWord.search(word.trim())
    }

    private fun showDefinition(word: String, response: SelectedTextResponse?) {
        // A result that arrives with no dictionary panel attached is dropped.
        val panel = supportFragmentManager.findFragmentById(R.id.reader_definition) as? DictionaryFragment ?: return
        response?.let { panel.updateDefinitions(it) }
        // With no response, the looked-up word is still shown, the label is empty and the content
        // is null.
        panel.showWordLabel(response?.word ?: word)
        panel.showDefinitionLabel(response?.definitions?.firstOrNull()?.label.orEmpty())
        panel.setLinkText(getString(R.string.reader_look_up_source))
        panel.showSelectedText(response?.word ?: word, response?.content)
    }

    override fun onBackClick() {
        // Only the container is hidden; the fragment stays attached and the next lookUp reuses it.
        findViewById<View>(R.id.reader_definition).visibility = View.GONE
    }

    /** The add-annotation popup: the selected words and the note (the one there, to edit). */
    private fun showNoteEditor(selection: TextSelection) {
        val binding = AddAnnotationsPopupBinding.inflate(layoutInflater)
        val dialog = AppCompatDialog(this).apply { setContentView(binding.root) }
        binding.title.setText(R.string.reader_note_title)
        binding.text.text = selection.text
        // The editor starts with the note the presenter has for this selection, so saving edits
        // that note.
        binding.editText.setText(presenter.noteText(selection))
        binding.acceptButton.setText(R.string.reader_note_save)
        binding.cancelButton.setText(R.string.reader_note_cancel)
        // Close and cancel both dismiss without saving; only accept passes the field's text, which
        // may be empty, to presenter.saveNote.
        binding.closeButton.setOnClickListener { dialog.dismiss() }
        binding.cancelButton.setOnClickListener { dialog.dismiss() }
        binding.acceptButton.setOnClickListener {
            presenter.saveNote(selection, binding.editText.text.toString())
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Notes are saved from showNoteEditor through the presenter, not through this callback.
     */
    override fun saveNote(noteText: String, selection: TextSelection, color: String) = Unit

    override fun showSystemUi() = setFullscreen(false)

    private companion object {
        // A 0.1 step in font scale per tap.
        const val FONT_STEP = 0.1
    }
}
