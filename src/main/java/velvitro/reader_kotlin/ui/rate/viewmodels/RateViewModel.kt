package velvitro.reader_kotlin.ui.rate.viewmodels

import analytics.Analytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import rating.PromptViewModel
import rating.RateAppUseCase

/** The prompt to rate the app in the store; rating opens the store. */
class RateViewModel(
    rateAppUseCase: RateAppUseCase,
    analytics: Analytics
) : PromptViewModel(rateAppUseCase, analytics, "EVENT_RATE_APP") {

    data class RateUiState(
        val showRateDialog: Boolean = false,
        val openStore: Boolean = false
    )

    private val _state = MutableStateFlow(RateUiState())
    val state: StateFlow<RateUiState> = _state.asStateFlow()

    override fun showPrompt(show: Boolean) = _state.update { it.copy(showRateDialog = show) }

    override fun act(act: Boolean) = _state.update { it.copy(openStore = act) }
}
