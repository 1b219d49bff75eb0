package velvitro.reader.nubePlayer.presenter

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.loans.Annotation
import app.progress.ReadingProgress
import app.reader.view.ReaderActivityView
import dr.EpubBook
import es.velvitro.secdigilib.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import layout.LayoutSettings
import navigation.NavigationInfo
import org.koin.java.KoinJavaComponent
import presenter.SearchPresenter
import highlight.HighlightColor
import notes.RecordRepository
import reader.ReaderUseCase
import reading.ReadingProgressUseCase
import selection.SelectionInfo
import selection.TextSelection
import storage.RecordStore

/**
 * Drives the reader's activity and its page: opens the loan's book (recordId), shows its title and
 * table of contents, moves between its pages with their number and progress, applies the theme and
 * the font scale, and searches inside it; bookmarks pages (kept and synced by a RecordStore) and
 * highlights selected text with its note (RecordRepository). What could not be sent goes when the
 * network is back. The book opens where the patron left it (on any device); the position is kept on
 * closing.
 */
class ReaderPresenter(
    context: Context,
    private val view: ReaderActivityView,
    private val recordId: String,
    private val scope: CoroutineScope,
) : ReaderActivityView.MenuListener {

    private val readerUseCase: ReaderUseCase = KoinJavaComponent.get(ReaderUseCase::class.java)
    private val progressUseCase: ReadingProgressUseCase = KoinJavaComponent.get(ReadingProgressUseCase::class.java)
    val store = RecordStore(context)
    private val notes = RecordRepository(context)
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)
    private val network = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            store.sync()
        }
    }

    var book: EpubBook? = null
        private set
    var page = 0
        private set
    var settings = LayoutSettings()
        private set
    var searchPresenter: SearchPresenter? = null
        private set

    fun open(context: Context) = scope.launch {
        val opened = try {
            readerUseCase.openBook(context, recordId)
        } catch (e: Exception) {
            view.hideProgress()
            view.showError(context.getString(R.string.reader_open_error))
            return@launch
        }
        book = opened
        store.refresh(recordId)
        connectivity.registerDefaultNetworkCallback(network)
        searchPresenter = SearchPresenter(opened.chapters, opened.texts)
        view.showBookTitle(opened.title)
        view.showToc(opened.chapters)
        view.applyDefaultTheme(settings.theme)
        goTo(progressUseCase.getLastReading(recordId)?.currentPage ?: 0)
        view.hideProgress()
    }

    /** Shows the page (kept within the book), its chapter's title, its number and the progress. */
    fun goTo(page: Int) {
        val book = book ?: return
        this.page = page.coerceIn(0, book.pages.size - 1)
        val navigation = NavigationInfo(this.page, book.pages.size, chapterTitle())
        view.showTitle(navigation.chapterTitle)
        view.getReaderView().loadUrl(book.pageUrl(this.page))
        view.getReaderView().showNavigation(navigation)
        view.updateProgress(this.page + 1, navigation.pages, navigation.percentage)
    }

    /** The title of the chapter the page is in (the last entry of the contents that starts at or before it). */
    fun chapterTitle(): String = book?.chapters?.lastOrNull { it.page in 0..page }?.title ?: book?.title.orEmpty()

    /** Bookmarks the page shown. */
    fun addBookmark() {
        val book = book ?: return
        store.save(RecordStore.bookmark(recordId, book.paths[page], page, chapterTitle(), NavigationInfo(page, book.pages.size, "").percentage.toDouble()))
        view.addBookmark(book.paths[page], chapterTitle())
    }

    /** The book's bookmarks, or its notes (highlights), oldest first. */
    fun annotations(bookmarks: Boolean): List<Annotation> = store.entries(recordId).filter { it.isBookmark == bookmarks }

    /** Shows the page of the bookmark or the note. */
    fun goTo(annotation: Annotation) {
        val location = annotation.locationCfi.orEmpty()
        goTo(if (annotation.isBookmark) location.toInt() else book?.paths?.indexOf(location.substringBefore('#')) ?: 0)
    }

    /** Offers what can be done with the words selected at the location of the page shown. */
    fun onTextSelected(text: String, location: String) {
        val idRef = book?.paths?.get(page) ?: return
        val selection = TextSelection(text, idRef, "$idRef#$location", page)
        val color = if (hasHighlight(selection)) notes.getHighlightColor(recordId, selection.location).value else null
        view.loadSelected(SelectionInfo(selection, color))
    }

    private fun hasHighlight(selection: TextSelection) = notes.hasRecord(recordId, selection.idRef, FORMAT, selection.location)

    fun highlight(selection: TextSelection, color: HighlightColor = HighlightColor.HIGHLIGHT_YELLOW) {
        if (!hasHighlight(selection)) notes.saveNote(recordId, selection.text, "", selection.location)
        notes.saveHighlight(recordId, selection.idRef, FORMAT, false, false, selection.location, color.value)
        view.showHighlight(selection, color.value)
    }

    fun noteText(selection: TextSelection): String = notes.getNoteText(recordId, selection.location)

    /** Keeps the note of the selection: a new highlight with it, or the edited note of the one there. */
    fun saveNote(selection: TextSelection, text: String) {
        if (hasHighlight(selection)) notes.updateNote(recordId, selection.location, text)
        else notes.saveNote(recordId, selection.text, text, selection.location)
    }

    fun deleteHighlight(selection: TextSelection) = notes.removeRecord(recordId, selection.idRef, FORMAT, selection.location)

    /** Keeps the position of the page shown. */
    fun close() {
        val book = book ?: return
        connectivity.unregisterNetworkCallback(network)
        progressUseCase.saveProgress(ReadingProgress(recordId, 0).apply {
            position = page.toString()
            locator = book.paths[page]
            progress = NavigationInfo(page, book.pages.size, "").percentage.toDouble()
            timestamp = System.currentTimeMillis()
        })
    }

    fun next() = goTo(page + 1)

    fun previous() = goTo(page - 1)

    fun search(query: String) {
        view.showSearchResults(searchPresenter?.search(query).orEmpty())
    }

    override fun onSearchToggled(shown: Boolean) {
        if (shown) view.getReaderView().showSearch() else view.closeSearch()
    }

    override fun onFontScaleChanged(progress: Double) {
        settings = settings.copy(fontScale = (settings.fontScale + progress).coerceIn(0.5, 3.0))
        view.getReaderView().setFontScale(settings.fontScale)
    }

    override fun onNightModeToggled() {
        settings = settings.copy(theme = settings.theme.next())
        view.applyDefaultTheme(settings.theme)
    }

    override fun onMenuOpened() = view.showNotesPanel()

    override fun onMenuReset() {
        settings = LayoutSettings()
        view.getReaderView().setFontScale(settings.fontScale)
        view.applyDefaultTheme(settings.theme)
    }

    override fun onFullscreenToggled(enabled: Boolean) = view.setFullscreen(enabled)

    override fun onMenuClosed() = view.getReaderView().hidePanel()

    private companion object {
        const val FORMAT = "epub"
    }
}
