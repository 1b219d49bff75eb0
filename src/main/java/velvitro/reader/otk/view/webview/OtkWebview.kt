package velvitro.reader.otk.view.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The WebView of the app's in-app web pages. */
class OtkWebview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    /** Stops the page loading and forgets the pages visited, before a fresh load. */
    fun clearState() {
        stopLoading()
        clearHistory()
    }

    fun refresh() {
        reload()
    }

    /** Goes back a page when there is one; false when there is none. */
    fun handleBack(): Boolean {
        if (!canGoBack()) return false
        goBack()
        return true
    }
}
