package velvitro.reader_kotlin.ui.challenges.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.onboarding.usecase.ChallengeUseCase
import app.onboarding.usecase.ChallengesUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import mapper.toAdminChallengesUI
import mapper.toDailyChallengeUI
import mapper.toMonthlyChallengeUI
import startup.CheckConnectivityUseCase
import velvitro.reader_kotlin.ui.challenges.models.AdminChallengesUI
import velvitro.reader_kotlin.ui.challenges.models.DailyChallengeUI
import velvitro.reader_kotlin.ui.challenges.models.MonthlyChallengeUI

/**
 * The challenges screen: loads once the library's running challenges, the patron's own goals and
 * the first page of past challenges. A failed load ends the loading with no challenge.
 */
class ChallengesMainViewModel(
    private val uiDispatcher: CoroutineDispatcher,
    private val challengesUseCase: ChallengesUseCase,
    private val challengeUseCase: ChallengeUseCase,
    private val checkConnectivity: CheckConnectivityUseCase
) : ViewModel() {

    /**
     * The phone's pager reads the four challenges under its own names (the monthly and daily
     * goals, the global and assigned challenges, in that order); the tablet reads the same four as
     * id, title, image and description.
     */
    data class UiState(
        val isLoading: Boolean = true,
        val activeChallenges: MonthlyChallengeUI? = null,
        val activeProgress: DailyChallengeUI? = null,
        val activeGoal: AdminChallengesUI? = null,
        val activeDaysLeft: AdminChallengesUI? = null,
        val history: List<AdminChallengesUI>? = null
    ) {
        val id get() = activeChallenges
        val title get() = activeProgress
        val image get() = activeGoal
        val description get() = activeDaysLeft
        val historyChallenges get() = history
        /** With no past challenges the active ones take the whole tablet screen. */
        val isLayoutExpanded get() = history.isNullOrEmpty()
    }

    private val _challengeState = MutableStateFlow(UiState())
    val challengeState: StateFlow<UiState> = _challengeState.asStateFlow()

    init {
        viewModelScope.launch(uiDispatcher) {
            _challengeState.value = runCatching {
                check(checkConnectivity())
                val active = challengesUseCase.active()
                val personal = challengeUseCase()
                UiState(
                    isLoading = false,
                    activeChallenges = personal.monthlyChallenge?.toMonthlyChallengeUI(),
                    activeProgress = personal.dailyChallenge?.toDailyChallengeUI(),
                    activeGoal = active.globalChallenge?.toAdminChallengesUI(),
                    activeDaysLeft = active.assignedChallenge?.toAdminChallengesUI(),
                    history = challengesUseCase.history(0, HISTORY_PAGE_SIZE).challenges.map { it.toAdminChallengesUI() }
                )
            }.getOrDefault(UiState(isLoading = false))
        }
    }

    companion object {
        const val HISTORY_PAGE_SIZE = 20
    }
}
