/*
 * Shows the book's page in a WebView, and its view is the signal for the host activity to open the
 * book through onViewReady. The presenter is looked up on the host ReaderActivity at each use,
 * never kept. After every page finishes loading, SELECTION_SCRIPT is injected; it calls back
 * through the "reader" JavaScript interface, and SelectionBridge hands the selection to the
 * presenter on the UI thread. The overlay panel shows only search results. Index, bookmarks and
 * notes go to the activity's side panel. The current theme and font scale are kept here, applied
 * to the views and reported back by getLayoutSettings.
 */
package velvitro.reader.nubePlayer.view

import android.graphics.Color
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.reader.view.ReaderActivityView
import app.reader.view.ReaderView
import app.web.ReaderChromeClient
import es.velvitro.secdigilib.R
import layout.LayoutSettings
import navigation.NavigationInfo
import search.SearchResult
import selection.TextSelection
import themes.ReadingTheme
import toc.Chapter
import tools.ReaderTool

/**
 * The reader's page: the book's page in a WebView (ReaderChromeClient), its number with the
 * previous and next buttons, and a panel over it with the table of contents or the search inside
 * the book and its results. The page's script reports a text selection (SelectionBridge).
 */
class ReaderFragment : Fragment(), ReaderView {

    /**
     * These views are assigned in onCreateView; any call that reaches them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var web: WebView
    private lateinit var panel: LinearLayout
    private lateinit var list: LinearLayout
    private lateinit var searchField: EditText
    private lateinit var pageText: TextView
    private var chapters: List<Chapter> = emptyList()
    /**
     * Defaults until the presenter calls setReadingTheme and setFontScale; getLayoutSettings
     * reports these values.
     */
    private var theme = ReadingTheme.DAY
    private var fontScale = 1.0

    /**
     * Goes through requireActivity, so it throws IllegalStateException if used while the fragment
     * is detached.
     */
    private val presenter get() = host.presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_reader, container, false).also { root ->
            web = root.findViewById(R.id.reader_web)
            panel = root.findViewById(R.id.reader_panel)
            list = root.findViewById(R.id.reader_list)
            searchField = root.findViewById(R.id.reader_search_field)
            pageText = root.findViewById(R.id.reader_page)
            web.webChromeClient = ReaderChromeClient()
            // File access lets the page load local file URLs. JavaScript runs both the selection
            // script and the theme script in setReadingTheme.
            web.settings.allowFileAccess = true
            web.settings.javaScriptEnabled = true
            // The bridge is exposed to the page as window.reader, the name SELECTION_SCRIPT calls.
            web.addJavascriptInterface(SelectionBridge(), "reader")
            web.webViewClient = object : WebViewClient() {
                // The selection listener is injected into each page as it finishes loading, so
                // every newly loaded page reports selections.
                override fun onPageFinished(view: WebView, url: String) = view.evaluateJavascript(SELECTION_SCRIPT, null)
            }
            root.findViewById<View>(R.id.reader_previous).setOnClickListener { presenter.previous() }
            root.findViewById<View>(R.id.reader_next).setOnClickListener { presenter.next() }
            // The listener consumes the key only for the search action, which sends the field's
            // text to the presenter; other actions return false and keep their default handling.
            searchField.setOnEditorActionListener { field, action, _ ->
                (action == EditorInfo.IME_ACTION_SEARCH).also { if (it) presenter.search(field.text.toString()) }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as ReaderActivityView).onViewReady()
    }

    /** Where the page's script reports the words selected and their place in the page. */
    inner class SelectionBridge {
        @JavascriptInterface
        fun onSelection(text: String, location: String) {
            web.post { presenter.onTextSelected(text, location) }
        }
    }

    fun setChapters(chapters: List<Chapter>) {
        this.chapters = chapters
    }

    /** Fills the panel's list with rows of these texts; a tap on a row runs its action. */
    private fun showRows(rows: List<Pair<String, () -> Unit>>) {
        // Each call replaces the rows, and the panel opens even with none, which is how showSearch
        // shows just the field.
        list.removeAllViews()
        rows.forEach { (text, action) ->
            list.addView(TextView(requireContext()).apply {
                this.text = text
                setPadding(24, 16, 24, 16)
                // Rows take the current theme's text color, and setReadingTheme recolors rows
                // already shown.
                setTextColor(Color.parseColor(theme.text))
                setOnClickListener { action() }
            })
        }
        panel.visibility = View.VISIBLE
    }

    /**
     * This must be ReaderActivity itself, because showPanel, hidePanel and presenter belong to
     * that class.
     */
    private val host get() = requireActivity() as ReaderActivity

    /**
     * The chapter list is ignored; the index is tab 0 of the activity's side panel.
     */
    override fun showChapters(chapters: List<Chapter>) = host.showPanel(0)

    override fun showSearch() {
        searchField.visibility = View.VISIBLE
        showRows(emptyList())
        searchField.requestFocus()
    }

    fun showSearchResults(results: List<SearchResult>) {
        // With no results, one inert row names the query; otherwise each row reads "chapter title:
        // text", for example "One: the word". A tap closes the search and jumps to that result's
        // page.
        if (results.isEmpty()) {
            showRows(listOf(getString(R.string.reader_search_none, searchField.text.toString()) to {}))
        } else {
            showRows(results.map { result -> "${result.chapter.title}: ${result.text}" to { hideSearch(); presenter.goTo(result.page) } })
        }
    }

    /**
     * The field is hidden as well as the panel, so the next showSearch starts from a hidden field.
     */
    override fun hideSearch() {
        searchField.visibility = View.GONE
        hidePanel()
    }

    override fun hidePanel() {
        panel.visibility = View.GONE
    }

    override fun hideChapters() = host.hidePanel()

    override fun loadUrl(url: String) = web.loadUrl(url)

    override fun showNavigation(navigation: NavigationInfo) {
        web.contentDescription = navigation.chapterTitle
    }

    override fun showPageNumber(page: Int, text: String) {
        pageText.text = text
    }

    override fun setFontScale(inc: Double) {
        fontScale = inc
        // inc is an absolute scale, not a step: for example, 1.5 gives textZoom 150 percent.
        web.settings.textZoom = (inc * 100).toInt()
    }

    override fun setReadingTheme(theme: ReadingTheme) {
        this.theme = theme
        web.setBackgroundColor(Color.parseColor(theme.background))
        (listOf(pageText, searchField) + list.children.map { it as TextView }).forEach { it.setTextColor(Color.parseColor(theme.text)) }
        // The hint uses the text color at alpha 0x99 out of 0xFF.
        searchField.setHintTextColor(ColorUtils.setAlphaComponent(Color.parseColor(theme.text), 0x99))
        // This recolors the body of the page loaded now; the WebView background set above also
        // covers later pages.
        web.evaluateJavascript("document.body.style.background='${theme.background}';document.body.style.color='${theme.text}';", null)
    }

    override fun getLayoutSettings(): LayoutSettings = LayoutSettings(fontScale, theme)

    override fun getItemView(): View = web

    override fun setGestureDetector(gestureDetector: GestureDetector) {
        // The detector's result is returned, so an event it handles is consumed and not passed on
        // to the WebView.
        web.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
    }

    /**
     * evaluateJavascript hands the callback a JSON value, so the selected text arrives as a quoted
     * JSON string.
     */
    override fun evaluateScript(callback: ValueCallback<String>) = web.evaluateJavascript("window.getSelection().toString()", callback)

    override fun showToast(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

    override fun showMessage(title: String, text: String) = showToast(text)

    override fun hideLoading() = Unit

    override fun showProgress() = Unit

    override fun finishReading() = requireActivity().finish()

    override fun closeReader() = requireActivity().finish()

    override fun handleBack() = requireActivity().onBackPressedDispatcher.onBackPressed()

    /**
     * Bookmarks are tab 1 and notes tab 2 of the activity's side panel.
     */
    override fun showBookmarks() = host.showPanel(1)

    override fun hideBookmarks() = host.hidePanel()

    override fun showNotes() = host.showPanel(2)

    override fun hideNotes() = host.hidePanel()

    override fun hidePostits() = Unit

    override fun showCitation(selection: TextSelection, timestamp: String) = Unit

    override fun clearSelection() {
        // This clears the selection in the page as well as the WebView's focus.
        web.evaluateJavascript("window.getSelection().removeAllRanges();", null)
        web.clearFocus()
    }

    override fun setScrollProgress(progress: Double) = Unit

    /**
     * textSize and status are ignored; only the theme is applied.
     */
    override fun showStyle(theme: ReadingTheme, textSize: String, status: String) = setReadingTheme(theme)

    override fun dismissDialog() = Unit

    override fun showSummary() = Unit

    override fun hideSettings() = Unit

    override fun showSettings() = Unit

    override fun hideTextTools() = Unit

    override fun openTool(tool: ReaderTool, activity: ReaderActivityView) = Unit

    override fun showHighlightNote(noteId: String, selection: TextSelection) = Unit

    override fun showMenu() = Unit

    override fun hideMenu() = Unit

    override fun showFontOptions() = Unit

    override fun showHighlightColor(color: String, page: Int) = Unit

    override fun showToolbar() = Unit

    override fun hideToolbar() = Unit

    override fun showShareDialog(selectedText: String, timestamp: String) = Unit

    override fun getSelectedText(startX: Int, startY: Int): String = ""

    /**
     * Example: text selected from offset 3 of the element at position 7 in document order is
     * reported with location "7:3".
     */
    private companion object {
        /** Reports each selection that stops changing for half a second in the page: its words, and its start as element index and offset. */
        const val SELECTION_SCRIPT = "var selectionTimer; document.addEventListener('selectionchange', function() {" +
            " clearTimeout(selectionTimer); selectionTimer = setTimeout(function() {" +
            " var s = window.getSelection(); if (s.isCollapsed) return; var r = s.getRangeAt(0);" +
            " var i = Array.prototype.indexOf.call(document.getElementsByTagName('*'), r.startContainer.parentNode);" +
            " reader.onSelection(s.toString(), i + ':' + r.startOffset); }, 500); });"
    }
}
