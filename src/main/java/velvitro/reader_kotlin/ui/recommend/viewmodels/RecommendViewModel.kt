package velvitro.reader_kotlin.ui.recommend.viewmodels

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import rating.RecommendAppUseCase

/**
 * The prompt to recommend the app (share its store page): it comes up on resume once the app has been opened
 * APP_STARTS times and TITLES_OPENED titles have been opened since it last came up, unless the
 * patron said never. Recommending shares the page; later starts the count again.
 */
class RecommendViewModel(
    private val recommendAppUseCase: RecommendAppUseCase,
    private val analytics: Analytics
) : ViewModel() {

    data class RecommendUiState(
        val showRecommendDialog: Boolean = false,
        val shouldRecommendApp: Boolean = false
    )

    private val _state = MutableStateFlow(RecommendUiState())
    val state: StateFlow<RecommendUiState> = _state.asStateFlow()

    fun onAppOpen() {
        viewModelScope.launch { recommendAppUseCase.setAppStarts(recommendAppUseCase.getAppStarts() + 1) }
    }

    fun onResourceOpen(recordId: String) {
        viewModelScope.launch {
            val opened = recommendAppUseCase.getResourcesOpened()
            if (recordId !in opened) recommendAppUseCase.setResourcesOpened(opened + recordId)
        }
    }

    fun onResume() {
        viewModelScope.launch {
            if (recommendAppUseCase.isEnabled() && recommendAppUseCase.userWantsIt() &&
                recommendAppUseCase.getAppStarts() >= APP_STARTS &&
                recommendAppUseCase.getResourcesOpened().size >= TITLES_OPENED
            ) {
                resetCount()
                _state.update { it.copy(showRecommendDialog = true) }
            }
        }
    }

    fun onRecommendAccepted() {
        analytics.track("EVENT_RECOMMEND_APP_ACCEPT")
        _state.update { it.copy(showRecommendDialog = false, shouldRecommendApp = true) }
    }

    fun onRecommendLater() {
        analytics.track("EVENT_RECOMMEND_APP_LATER")
        _state.update { it.copy(showRecommendDialog = false) }
    }

    fun onRecommendRejected() {
        analytics.track("EVENT_RECOMMEND_APP_NEVER")
        viewModelScope.launch { recommendAppUseCase.setUserWantsIt(false) }
        _state.update { it.copy(showRecommendDialog = false) }
    }

    /** The page was shared: the prompt does not come up again. */
    fun onAppShared() {
        viewModelScope.launch { recommendAppUseCase.setUserWantsIt(false) }
        _state.update { it.copy(shouldRecommendApp = false) }
    }

    private suspend fun resetCount() {
        recommendAppUseCase.setAppStarts(0)
        recommendAppUseCase.setResourcesOpened(emptyList())
    }

    companion object {
        const val APP_STARTS = 5
        const val TITLES_OPENED = 3
    }
}
