package velvitro.reader.information.view

import android.os.Bundle
import android.view.View
import app.dialog.BaseActivity
import app.dialog.WebViewFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import tl.LegalLink
import velvitro.reader_kotlin.ui.information.viewmodels.InformationWebViewViewModel

/** A legal page of the library (the intent's link) in a web view; back closes it. */
class InformationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, InformationWebViewFragment())
                .commit()
        }
    }

    /** The web view of the page whose address the view model gives for the activity's link. */
    class InformationWebViewFragment : WebViewFragment() {
        private val viewModel by viewModel<InformationWebViewViewModel>()

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            viewModel.url.observe(viewLifecycleOwner) { if (it.isNotEmpty()) loadUrl(it) }
            viewModel.load(LegalLink.valueOf(requireActivity().intent.getStringExtra(EXTRA_LINK)!!))
        }
    }

    companion object {
        const val EXTRA_LINK = "information_link"
    }
}
