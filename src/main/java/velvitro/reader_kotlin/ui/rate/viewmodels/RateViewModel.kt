package velvitro.reader_kotlin.ui.rate.viewmodels

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import rating.RateAppUseCase

/**
 * The prompt to rate the app in the store: it comes up on resume once the app has been opened
 * APP_STARTS times and TITLES_OPENED titles have been opened since it last came up, unless the
 * patron said never. Rating opens the store; later starts the count again.
 */
class RateViewModel(
    private val rateAppUseCase: RateAppUseCase,
    private val analytics: Analytics
) : ViewModel() {

    data class RateUiState(
        val showRateDialog: Boolean = false,
        val openStore: Boolean = false
    )

    private val _state = MutableStateFlow(RateUiState())
    val state: StateFlow<RateUiState> = _state.asStateFlow()

    fun onAppOpen() {
        viewModelScope.launch { rateAppUseCase.setAppStarts(rateAppUseCase.getAppStarts() + 1) }
    }

    fun onResourceOpen(recordId: String) {
        viewModelScope.launch {
            val opened = rateAppUseCase.getResourcesOpened()
            if (recordId !in opened) rateAppUseCase.setResourcesOpened(opened + recordId)
        }
    }

    fun onResume() {
        viewModelScope.launch {
            if (rateAppUseCase.isEnabled() && rateAppUseCase.userWantsIt() &&
                rateAppUseCase.getAppStarts() >= APP_STARTS &&
                rateAppUseCase.getResourcesOpened().size >= TITLES_OPENED
            ) {
                resetCount()
                _state.update { it.copy(showRateDialog = true) }
            }
        }
    }

    fun onRateAccepted() {
        analytics.track("EVENT_RATE_APP_ACCEPT")
        _state.update { it.copy(showRateDialog = false, openStore = true) }
    }

    fun onRateLater() {
        analytics.track("EVENT_RATE_APP_LATER")
        _state.update { it.copy(showRateDialog = false) }
    }

    fun onRateRejected() {
        analytics.track("EVENT_RATE_APP_NEVER")
        viewModelScope.launch { rateAppUseCase.setUserWantsIt(false) }
        _state.update { it.copy(showRateDialog = false) }
    }

    /** The store was opened: the prompt does not come up again. */
    fun onAppShared() {
        viewModelScope.launch { rateAppUseCase.setUserWantsIt(false) }
        _state.update { it.copy(openStore = false) }
    }

    private suspend fun resetCount() {
        rateAppUseCase.setAppStarts(0)
        rateAppUseCase.setResourcesOpened(emptyList())
    }

    companion object {
        const val APP_STARTS = 5
        const val TITLES_OPENED = 3
    }
}
