package webclient

import android.graphics.Bitmap
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import webstate.WebViewStateListener

/**
 * Reports a page's loading to the listener: loading on start, the page when it has finished
 * without error, the disconnection view when the page fails, the maintenance view when the address
 * is one of the server's maintenance pages.
 */
class AppWebViewClient(
    private val listener: WebViewStateListener,
    private val loadingView: View,
    private val maintenanceUrls: Array<String>
) : WebViewClient() {

    private var failed = false

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        failed = false
        if (maintenanceUrls.any { url.contains(it) }) {
            failed = true
            view.stopLoading()
            loadingView.visibility = View.GONE
            listener.showMaintenance()
        } else {
            listener.showLoading()
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        if (!failed) listener.showWebView()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        if (request.isForMainFrame) {
            failed = true
            loadingView.visibility = View.GONE
            listener.showDisconnection(false)
        }
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        loadingView.visibility = View.GONE
        listener.showDisconnection(true)
        return true
    }
}
