/*
 * Keeps the selected language code in a state flow, filled from the current code during
 * construction. A new selection is tracked and posted through a request flow, and the locale is
 * stored locally whether that request succeeds or fails. A pending flag marks a failed request,
 * and the state takes the new code only after that flow ends.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import language.GetCurrentLanguageCode
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import analytics.Analytics
import usecases.PostPatronsConfigLocale
import usecases.SetFlag
import usecases.SetLocale

class LanguageViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val postPatronsConfigLocale: PostPatronsConfigLocale,
    private val setPendingSettings: SetFlag,
    private val storeSettingsLanguage: SetLocale,
    private val getCurrentLanguageCode: GetCurrentLanguageCode,
    private val analytics: Analytics
) : ScopedViewModel(uiDispatcher) {

    data class UiState(val selectedLanguageCode: String = "")


    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    init {
        getCurrentLanguageCode()
    }

    private fun getCurrentLanguageCode() {
        _uiState.update { it.copy(selectedLanguageCode = getCurrentLanguageCode.invoke()) }
    }

    /**
     * This runs in GlobalScope rather than the view model's scope, so the request and the local
     * store go on after the view model is cleared.
     */
    private fun postPatronsConfigLocale(code: String) = GlobalScope.launch {
        // onCompletion sits upstream of catch, so on failure it runs first (flag false, locale
        // stored), and then catch stores the locale again and sets the flag to true; on success
        // only onCompletion runs.
        postPatronsConfigLocale.invoke(code).onStart {

        }.onCompletion {
            // Case patron configuration locale success
            setPendingSettings.apply(false)
            storeSettingsLanguage.setLocale(code)
        }.catch {
            // Case patron configuration locale not configured properly
            storeSettingsLanguage.setLocale(code)
            setPendingSettings.apply(true)
        }.collect {

        }
        // This is reached on both success and failure, because catch swallows the error and lets
        // collect return.
        _uiState.update { it.copy(selectedLanguageCode = code) }
    }

    fun onLanguageSelected(languageCode: String) {
        // Reselecting the stored language sends no event and no request; uiState is filled in init
        // and again once a chosen language is stored.
        if (languageCode != getCurrentLanguageCode.invoke()) {
            // For example, "pt" is tracked as EVENT_LANGUAGE_PT.
            analytics.track("EVENT_LANGUAGE_${languageCode.uppercase()}")
            postPatronsConfigLocale(languageCode)
        }
    }

}
