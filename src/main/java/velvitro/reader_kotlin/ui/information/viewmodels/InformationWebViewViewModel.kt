/*
 * Works out the web address of a legal page and posts it in url. Privacy and terms use the address
 * from getPatronInfo's configuration, or the app's string resource when that address is empty.
 * Accessibility always uses the resource.
 */
package velvitro.reader_kotlin.ui.information.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import core.AppContext
import es.velvitro.secdigilib.R
import tl.LegalLink
import usecases.GetPatronInfo

/**
 * The address of a legal page: the library's own (its configuration's) where it has one, else the
 * app's.
 */
class InformationWebViewViewModel(private val appContext: AppContext, private val getPatronInfo: GetPatronInfo) : ViewModel() {

    private val _url = MutableLiveData<String>()
    val url: LiveData<String> get() = _url

    fun load(link: LegalLink) {
        // The configuration is fetched again on every load.
        val config = getPatronInfo()
        _url.value = when (link) {
            LegalLink.PRIVACY -> config.privatePolicyApps.ifEmpty { appContext.getString(R.string.privacyUrl) }
            LegalLink.TERMS -> config.termsUrlApps.ifEmpty { appContext.getString(R.string.termsUrl) }
            LegalLink.ACCESSIBILITY -> appContext.getString(R.string.accessibilityURL)
        }
    }
}
