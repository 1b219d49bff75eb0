package webclient

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

/**
 * Shows a page's loading progress in progressView, and asks the listener to open the file picker a
 * page's upload field requests, whose result comes back through onFileChosen.
 */
class AppWebChromeClient(
    private val progressView: ProgressBar,
    private val listener: Listener
) : WebChromeClient() {

    interface Listener {
        fun launchForResult(intent: Intent?)
    }

    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        progressView.progress = newProgress
        progressView.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
    }

    /** A request still open is answered with no file, so the page can ask again. */
    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback
        listener.launchForResult(fileChooserParams.createIntent())
        return true
    }

    /** Hands the picker's result, the chosen file or none, to the page that asked. */
    fun onFileChosen(resultCode: Int, data: Intent?) {
        filePathCallback?.onReceiveValue(if (resultCode == Activity.RESULT_OK) data?.data?.let { arrayOf(it) } else null)
        filePathCallback = null
    }
}
