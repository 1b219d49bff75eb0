/*
 * Hosts a web view inside a pull-to-refresh layout and swaps it with loading, disconnection and
 * maintenance panels as the web clients report page state through the WebViewStateListener
 * callbacks. onCreateView inflates the binding only once, then wires the swipe layout and
 * configures the web view each time a view is created. recreateWebView can later replace the web
 * view with a fresh one configured the same way. Loads and scripts are posted to the web view's
 * queue, and panel changes run through the host's runOnUiThread. File chooser results return
 * through onActivityResult with request code 18 to the chrome client.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.content.ContextCompat
import databinding.FragmentWebviewBinding
import es.velvitro.secdigilib.R
import velvitro.reader.otk.view.webview.OtkWebview
import utils.StringUtils
import webclient.AppWebChromeClient
import webclient.AppWebViewClient
import webstate.WebViewStateListener

open class WebViewFragment : BaseFragment(), WebViewStateListener, AppWebChromeClient.Listener {

    private var errorShown = false
    /**
     * Both panels are inflated again on every onCreateView, without a parent, and added to
     * errorContainer when their state is shown.
     */
    private var disconnectionView: View? = null
    private var maintenanceView: View? = null
    /**
     * Taken from the binding on first creation and replaced afterwards only by recreateWebView.
     */
    private lateinit var webView: OtkWebview
    protected lateinit var binding: FragmentWebviewBinding
    /**
     * Cached so that later onCreateView calls return the same root and reuse the same binding.
     */
    private var rootView: View? = null
    /**
     * Only disableRefresh changes this, and nothing here sets it back to true.
     */
    private var refreshEnabled = true
    private var chromeClient: AppWebChromeClient? = null
    /**
     * Wraps a script body in an immediately invoked function; the script replaces %s.
     */
    private val scriptTemplate = "javascript:(function(){ %s  })()"
    /**
     * Kept as one instance so that it can later be removed by the same reference.
     */
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener { updateRefreshEnabled(this) }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.app_color))
        binding.swipeRefresh.setProgressBackgroundColorSchemeColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.transparent
            )
        )
        // Blocks the pull-to-refresh gesture on streaming, reader and blob pages.
        binding.swipeRefresh.setOnChildScrollUpCallback { parent, child ->
            if (!refreshEnabled) {
                // updateRefreshEnabled can switch the layout back on at scroll 0, so this check
                // turns it off again and stops any spinner each time it runs.
                parent.isEnabled = false
                parent.isRefreshing = false
                return@setOnChildScrollUpCallback false
            }
            // Returning true tells the layout the child can still scroll up, so no refresh starts
            // on URLs holding one of these markers; a URL beginning with blob is one example. An
            // empty or null URL gives false, so a view with no page can still be pulled.
            val url = webView.getUrl() ?: ""
            url.length > 0 && (url.contains("TIPO_STREAMING") ||
                    url.contains("nubereader") ||
                    url.contains("/#/") ||
                    url.startsWith("blob") ||
                    url.contains("pdfviewer"))
        }

        binding.swipeRefresh.setOnRefreshListener { reloadPage(this) }
    }

    /**
     * Handles reloading the page when the refresh is triggered.
     */
    private fun reloadPage(fragment: WebViewFragment) {
        // A null URL becomes an empty string.
        val url = fragment.webView.getOriginalUrl() ?: ""
        fragment.webView.clearState()
        // Because refreshing is set before the posted load runs, loadUrlInView takes its refresh
        // branch whenever the view already has a URL.
        fragment.binding.swipeRefresh.setRefreshing(true)
        fragment.loadUrl(url)
    }

    /**
     * Configures the WebView settings.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        webView.setInitialScale(1)
        // The client receives this fragment as its state listener, together with the loading view
        // and the maintenance URL list.
        webView.setWebViewClient(AppWebViewClient(
            this,
            binding.loadingView,
            resources.getStringArray(R.array.url_maintenance_otk)
        ))
        // The chrome client is kept so that onActivityResult can hand it the file chooser result.
        webView.setWebChromeClient(AppWebChromeClient(binding.progressView, this).also { chromeClient = it })
        webView.getSettings().setJavaScriptEnabled(true)
        webView.getSettings().setUserAgentString(StringUtils.userAgent())
        webView.getSettings().setSaveFormData(false)
        webView.getSettings().setAllowFileAccess(true)
        webView.getSettings().setDomStorageEnabled(true)
        webView.getSettings().setGeolocationEnabled(true)
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false)
        webView.getSettings().setLoadWithOverviewMode(true)
        webView.getSettings().setUseWideViewPort(true)

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Runs only on API 26 and above. The true argument lets the renderer give up its bound
        // priority while the view isn't visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true)
        }

        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)

        // Registered on the current web view's observer; recreateWebView removes it from the old
        // view before destroying that view.
        webView.getViewTreeObserver()
            .addOnScrollChangedListener(scrollListener)
    }

    private fun updateRefreshEnabled(fragment: WebViewFragment) {
        val scrollY = fragment.webView.getScrollY()
        // Pulling is allowed only at the very top. For example, scrollY 0 enables the layout,
        // while 120 disables it.
        fragment.binding.swipeRefresh.setEnabled(scrollY == 0)
    }

    protected open fun evaluateJs(script: String) {
        // Posted so that the script runs on the web view's queue after any pending loads.
        webView.post { evaluateScript(this, script) }
    }

    private fun evaluateScript(fragment: WebViewFragment, script: String) {
        // For example, the script a() becomes javascript:(function(){ a()  })().
        val formatted = String.format(fragment.scriptTemplate, script)
        fragment.webView.evaluateJavascript(formatted)
        { value -> onScriptResult(value) }
    }

    private fun onScriptResult(result: String) {

    }

    /**
     * Loads a URL into the WebView.
     */
    open fun loadUrl(url: String) {
        // Posted like scripts, so the URL checks in loadUrlInView see the view's state at the
        // moment the load runs.
        webView.post { loadUrlInView(this, url) }
    }

    private fun loadUrlInView(fragment: WebViewFragment, url: String) {
        // The first load, with no URL yet, does not call showWebView. Later loads show the view
        // first, and refresh instead of loading url when swipeRefresh.isRefreshing() is true.
        if (fragment.webView.getUrl() == null) {
            fragment.webView.loadUrl(url)
        } else if (fragment.binding.swipeRefresh.isRefreshing()) {
            fragment.showWebView()
            fragment.webView.refresh()
        } else {
            fragment.showWebView()
            fragment.webView.loadUrl(url)
        }
    }

    open fun canGoBack(): Boolean {
        return webView.handleBack()
    }

    /**
     * Pauses the WebView.
     */
    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    /**
     * Starts the given intent for a result.
     */
    override fun launchForResult(intent: Intent?) {
        // A null intent is ignored. The result comes back to this fragment with request code 18.
        intent?.let {
            startActivityForResult(it, 18)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only code 18, the one launchForResult uses, reaches the chrome client.
        if (requestCode == 18) chromeClient?.onFileChosen(resultCode, data)
    }

    /**
     * Recreates the WebView.
     */
    private fun recreateWebView() {
        // Runs only when isAdded() is true. The new view is sized to the screen and gets the full
        // configuration again, so it keeps the same clients and settings.
        if (isAdded()) {
            // Full screen width and height, used as the layout of the replacement view.
            val width = ViewGroup.LayoutParams(
                StringUtils.getScreenWidth(requireContext()),
                StringUtils.getScreenHeight(requireContext())
            )
            // Order matters: the listener leaves the old observer and the view is detached and
            // destroyed before a new one is built. configureWebView then adds the listener to the
            // new view.
            webView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener)
            binding.webviewContainer.removeView(webView)
            webView.destroy()
            webView = OtkWebview(requireActivity())
            configureWebView()
            binding.webviewContainer.addView(webView, width)
        }
    }

    private fun setErrorShown(shown: Boolean) {
        errorShown = shown
    }

    /**
     * Displays the disconnection view.
     */
    override fun showDisconnection(recreate: Boolean) {
        runOnHost { showDisconnectionView(recreate, this) }
    }

    private fun showDisconnectionView(recreate: Boolean, fragment: WebViewFragment) {
        // Only rebuilt on request, while showMaintenanceView always rebuilds.
        if (recreate) {
            fragment.recreateWebView()
        }
        // The container is cleared first, so it holds only one panel at a time.
        fragment.binding.errorContainer.removeAllViews()
        fragment.binding.errorContainer.addView(fragment.disconnectionView)
        fragment.binding.errorContainer.setVisibility(View.VISIBLE)
        fragment.binding.errorContainer.bringToFront()
        // Stops any pull-to-refresh spinner left from the failed load.
        fragment.binding.swipeRefresh.setRefreshing(false)
        fragment.setErrorShown(false)
    }

    /**
     * Displays the maintenance view.
     */
    override fun showMaintenance() {
        runOnHost { showMaintenanceView(this) }
    }

    private fun showMaintenanceView(fragment: WebViewFragment) {
        // Always replaces the web view before the maintenance panel is shown.
        fragment.recreateWebView()
        fragment.binding.errorContainer.removeAllViews()
        fragment.binding.errorContainer.addView(fragment.maintenanceView)
        fragment.binding.errorContainer.setVisibility(View.VISIBLE)
        fragment.binding.errorContainer.bringToFront()
        fragment.binding.swipeRefresh.setRefreshing(false)
        fragment.setErrorShown(false)
    }

    /**
     * Resumes the WebView.
     */
    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    /**
     * Displays the WebView content.
     */
    override fun showWebView() {
        runOnHost { showWebViewContent(this) }
    }

    private fun showWebViewContent(fragment: WebViewFragment) {
        // Clears the panels, hides the loading view, stops the spinner, then raises the web view
        // above its siblings.
        fragment.binding.errorContainer.removeAllViews()
        fragment.binding.loadingView.setVisibility(View.GONE)
        fragment.binding.errorContainer.setVisibility(View.GONE)
        fragment.binding.swipeRefresh.setRefreshing(false)
        fragment.setErrorShown(true)
        fragment.webView.setVisibility(View.VISIBLE)
        fragment.webView.bringToFront()
    }

    /**
     * Hides the WebView and shows the loading state.
     */
    override fun showLoading() {
        runOnHost { showLoadingState(this) }
    }

    private fun showLoadingState(fragment: WebViewFragment) {
        fragment.binding.errorContainer.setVisibility(View.GONE)
        // A normal load shows the full loading view. During a pull-to-refresh the smaller progress
        // view is shown next to the swipe spinner instead.
        if (!fragment.binding.swipeRefresh.isRefreshing()) {
            fragment.binding.loadingView.setVisibility(View.VISIBLE)
            fragment.binding.progressView.setVisibility(View.GONE)
        } else {
            fragment.binding.progressView.setVisibility(View.VISIBLE)
            fragment.binding.loadingView.setVisibility(View.GONE)
        }
        fragment.webView.setVisibility(View.GONE)
    }

    /**
     * Inflates the view for the fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created only on the first call, so later calls return the same root,
        // binding and web view.
        if (rootView == null) {
            binding = FragmentWebviewBinding.inflate(
                inflater,
                container, false
            )
            rootView = binding.getRoot()
        }
        disconnectionView =
            LayoutInflater.from(requireActivity()).inflate(R.layout.view_disconnection, null, false)
        maintenanceView = LayoutInflater.from(requireActivity()).inflate(R.layout.view_maintenance, null, false)
        // After recreateWebView, the replaced view is kept instead of the binding's original one.
        if (!::webView.isInitialized) webView = binding.webview

        // Runs on every onCreateView, so the scroll listener is added to the current web view's
        // observer each time.
        setupSwipeRefresh()
        configureWebView()
        return rootView
    }

    override fun onDestroyView() {
        // The view is already detached here, so the listener is removed from the window's observer.
        requireActivity().window.decorView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        super.onDestroyView()
    }

    /**
     * Disables the swipe refresh functionality.
     */
    open fun disableRefresh() {
        // From now on, the swipe layout's child-scroll check disables the layout on each pull.
        refreshEnabled = false
    }
}
