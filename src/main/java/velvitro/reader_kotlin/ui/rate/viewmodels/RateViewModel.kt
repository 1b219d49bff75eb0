/*
 * Builds the store-rating prompt on PromptViewModel. The tracker counts app starts and opened
 * titles. The prompt is due only when the rateAppEnabled flag is on, the preferences want it and
 * rateUseCase finds the stored counts enough; the && chain stops at the first false, so with the
 * flag off nothing else is read. The showPrompt and act overrides are the only writers of state.
 */
package velvitro.reader_kotlin.ui.rate.viewmodels

import analytics.Analytics
import es.velvitro.secdigilib.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import rating.PromptViewModel
import rating.RateRepository
import rating.RateUseCase
import rating.RatingPreferences
import rating.RatingStorage
import rating.RatingTracker
import rating.SubmitRatingUseCase
import resources.ResourceProvider

/**
 * The prompt to rate the app in the store, unless the app has it off or the patron said never;
 * rating opens the store.
 */
class RateViewModel(
    resourceProvider: ResourceProvider,
    submitRatingUseCase: SubmitRatingUseCase,
    rateUseCase: RateUseCase,
    rateRepository: RateRepository,
    preferences: RatingPreferences,
    storage: RatingStorage,
    tracker: RatingTracker,
    eventLogger: Analytics
) : PromptViewModel(
    countAppStart = tracker::appStarted,
    countTitleOpened = tracker::titleOpened,
    isDue = {
        resourceProvider.getBoolean(R.bool.rateAppEnabled) && preferences.wantsIt() &&
            rateUseCase.isDue(storage.appStarts(), storage.titlesOpened())
    },
    restartCount = rateRepository::restartCount,
    never = preferences::never,
    done = submitRatingUseCase::invoke,
    analytics = eventLogger,
    event = "EVENT_RATE_APP"
) {

    data class RateUiState(
        val showRateDialog: Boolean = false,
        val openStore: Boolean = false
    )

    private val _state = MutableStateFlow(RateUiState())
    val state: StateFlow<RateUiState> = _state.asStateFlow()

    // update swaps in a copy, so openStore keeps its value; showPrompt(false) hides the dialog
    // without touching it.
    override fun showPrompt(show: Boolean) = _state.update { it.copy(showRateDialog = show) }

    override fun act(act: Boolean) = _state.update { it.copy(openStore = act) }
}
