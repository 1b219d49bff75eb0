package velvitro.reader_kotlin.ui.recommend.viewmodels

import analytics.Analytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import rating.PromptViewModel
import rating.RecommendAppUseCase

/** The prompt to recommend the app; recommending shares its store page. */
class RecommendViewModel(
    recommendAppUseCase: RecommendAppUseCase,
    analytics: Analytics
) : PromptViewModel(recommendAppUseCase, analytics, "EVENT_RECOMMEND_APP") {

    data class RecommendUiState(
        val showRecommendDialog: Boolean = false,
        val shouldRecommendApp: Boolean = false
    )

    private val _state = MutableStateFlow(RecommendUiState())
    val state: StateFlow<RecommendUiState> = _state.asStateFlow()

    override fun showPrompt(show: Boolean) = _state.update { it.copy(showRecommendDialog = show) }

    override fun act(act: Boolean) = _state.update { it.copy(shouldRecommendApp = act) }
}
