/*
 * Shows a help page in the inherited web view by loading the URL that the view model publishes.
 * The fragment starts observing before its view is built. It asks for the URL on first display,
 * and again whenever it is unhidden with no back history. Each non-empty value is then loaded.
 */
package velvitro.reader_kotlin.ui.help.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.dialog.WebViewFragment
import es.velvitro.secdigilib.R
import velvitro.reader_kotlin.ui.help.viewmodels.HelpViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.StringUtils

class HelpFragment : WebViewFragment() {
    private val viewModel by viewModel<HelpViewModel>()

    private fun observeHelpUrl(){
        viewModel.helpUrl.observe(viewLifecycleOwner) {
            // Empty strings are skipped, so a blank help URL leaves the current page in place.
            if(it.isNotEmpty()){
                loadUrl(it)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        observeHelpUrl()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Refetching only without back history keeps the page the user navigated to when the
        // fragment is shown again.
        if (!hidden && !canGoBack())
        viewModel.getUrlHelp()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
            binding.layoutToolbar.root.visibility = View.VISIBLE
            (activity as AppCompatActivity).setSupportActionBar(binding.layoutToolbar.toolbar)
            applyTitle(getString(R.string.HELP), !StringUtils.isTablet())

            // Request the help URL for the first display
            onHiddenChanged(false)
        }

    override fun showWebView() {
        // Click the page's buttons through JavaScript
        evaluateJs("\$('button').click()")
        super.showWebView()
    }

    companion object
}
