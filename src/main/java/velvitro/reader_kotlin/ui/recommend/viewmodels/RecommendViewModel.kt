/*
 * Builds the recommend prompt on PromptViewModel with its own collaborators. The gamification
 * service counts app starts and opened titles. The prompt is due only when recommendAppEnabled is
 * on, ratingsUseCase wants it and rateUseCase finds the counts from getUserData enough, checked
 * left to right and stopping at the first false. The restart count comes from notificationStore,
 * never comes from ratingsUseCase, and done calls recommendAppUseCase.recommended. The screen
 * reads state, which only the showPrompt and act overrides change.
 */
package velvitro.reader_kotlin.ui.recommend.viewmodels

import analytics.Analytics
import es.velvitro.secdigilib.R
import ir.NotificationStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import rating.PromptViewModel
import rating.RateUseCase
import rating.RecommendAppUseCase
import ratings.RatingsUseCase
import recommend.GamificationService
import recommend.GetUserDataEveryTimeNeeded
import resources.ResourceProvider

/**
 * The prompt to recommend the app, unless the app has it off or the patron said never;
 * recommending shares its store page.
 */
class RecommendViewModel(
    resourceProvider: ResourceProvider,
    gamificationService: GamificationService,
    getUserData: GetUserDataEveryTimeNeeded,
    rateUseCase: RateUseCase,
    notificationStore: NotificationStore,
    ratingsUseCase: RatingsUseCase,
    recommendAppUseCase: RecommendAppUseCase,
    analytics: Analytics
) : PromptViewModel(
    countAppStart = gamificationService::appStarted,
    countTitleOpened = gamificationService::titleOpened,
    isDue = {
        resourceProvider.getBoolean(R.bool.recommendAppEnabled) && ratingsUseCase.wantsIt() &&
            rateUseCase.isDue(getUserData.appStarts(), getUserData.titlesOpened())
    },
    restartCount = notificationStore::restartCount,
    never = ratingsUseCase::never,
    done = recommendAppUseCase::recommended,
    analytics = analytics,
    event = "EVENT_RECOMMEND_APP"
) {

    data class RecommendUiState(
        val showRecommendDialog: Boolean = false,
        val shouldRecommendApp: Boolean = false
    )

    private val _state = MutableStateFlow(RecommendUiState())
    val state: StateFlow<RecommendUiState> = _state.asStateFlow()

    override fun showPrompt(show: Boolean) = _state.update { it.copy(showRecommendDialog = show) }

    // shouldRecommendApp stays as set until act is called again; showPrompt copies it unchanged.
    override fun act(act: Boolean) = _state.update { it.copy(shouldRecommendApp = act) }
}
