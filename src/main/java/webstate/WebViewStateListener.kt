package webstate

/** What an in-app web page shows as its loading goes: the page, the loading, or an error view. */
interface WebViewStateListener {
    fun showLoading()
    fun showWebView()

    /** recreate: the page's renderer is gone and the WebView must be made anew. */
    fun showDisconnection(recreate: Boolean)
    fun showMaintenance()
}
