package velvitro.reader_kotlin.ui.challenges.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.onboarding.usecase.AddDailyChallengeUseCase
import app.onboarding.usecase.AddMonthChallengeUseCase
import app.onboarding.usecase.ChallengeUseCase
import app.onboarding.usecase.ChallengesUseCase
import app.onboarding.usecase.DeletePersonalChallengeUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mapper.toAdminChallengesUI
import mapper.toDailyChallengeUI
import mapper.toMonthlyChallengeUI
import startup.CheckConnectivityUseCase
import velvitro.reader_kotlin.ui.challenges.models.AdminChallengesUI
import velvitro.reader_kotlin.ui.challenges.models.DailyChallengeUI
import velvitro.reader_kotlin.ui.challenges.models.MonthlyChallengeUI
import velvitro.reader_kotlin.ui.challenges.models.TitlesChallengeUI

/**
 * The patron's active challenges as cards and their detail: the library's global and assigned
 * challenges and the patron's own monthly and daily goals, which are set, changed and deleted
 * here. Shared by the cards, the goal dialogs and the detail of the same activity.
 */
class ActiveChallengesViewModel(
    private val uiDispatcher: CoroutineDispatcher,
    private val challengesUseCase: ChallengesUseCase,
    private val challengeUseCase: ChallengeUseCase,
    private val addDailyChallenge: AddDailyChallengeUseCase,
    private val addMonthChallenge: AddMonthChallengeUseCase,
    private val deletePersonalChallenge: DeletePersonalChallengeUseCase,
    private val checkConnectivity: CheckConnectivityUseCase
) : ViewModel() {

    /**
     * The cards' challenges; adminGlobalChallenge and adminAssignedChallenge are those the detail
     * shows. hasError tells of a failed load or change.
     */
    data class ChallengesState(
        val globalChallenge: AdminChallengesUI? = null,
        val assignedChallenge: AdminChallengesUI? = null,
        val monthlyChallenge: MonthlyChallengeUI? = null,
        val dailyChallenge: DailyChallengeUI? = null,
        val adminGlobalChallenge: AdminChallengesUI? = null,
        val adminAssignedChallenge: AdminChallengesUI? = null,
        val hasError: Boolean = false,
        val isLoading: Boolean = false
    ) {
        val isEmpty get() = globalChallenge == null && assignedChallenge == null && monthlyChallenge == null && dailyChallenge == null
    }

    sealed class NavigationEvent {
        /** A title by its id. */
        data class NavigateRecords(val value: String) : NavigationEvent()
        /** The search for these words. */
        data class NavigateSearchResult(val value: String) : NavigationEvent()
        /** The search of these titles (their ids, comma-joined). */
        data class NavigateContents(val value: String) : NavigationEvent()
        object Close : NavigationEvent()
    }

    data class NavigationState(val event: NavigationEvent? = null)

    private val _challengeState = MutableStateFlow(ChallengesState())
    val challengeState: StateFlow<ChallengesState> = _challengeState.asStateFlow()

    private val _navigationState = MutableStateFlow(NavigationState())
    val navigationState: StateFlow<NavigationState> = _navigationState.asStateFlow()

    private val changeMutex = Mutex()
    private var pendingChanges = 0

    /** The challenges the challenges screen loaded; with none at all, they are asked for again. */
    fun onViewCreated(
        monthlyChallengeArg: MonthlyChallengeUI?,
        dailyChallengeArg: DailyChallengeUI?,
        adminGlobalChallengeArg: AdminChallengesUI?,
        adminAssignedChallengeArg: AdminChallengesUI?
    ) {
        if (monthlyChallengeArg == null && dailyChallengeArg == null && adminGlobalChallengeArg == null && adminAssignedChallengeArg == null) {
            return onViewCreated()
        }
        _challengeState.value = ChallengesState(
            adminGlobalChallengeArg, adminAssignedChallengeArg, monthlyChallengeArg, dailyChallengeArg,
            adminGlobalChallengeArg, adminAssignedChallengeArg
        )
    }

    /** Loads the library's running challenges and the patron's goals. */
    fun onViewCreated() = change {
        val active = challengesUseCase.active()
        val personal = challengeUseCase()
        val global = active.globalChallenge?.toAdminChallengesUI()
        val assigned = active.assignedChallenge?.toAdminChallengesUI()
        ChallengesState(
            global, assigned, personal.monthlyChallenge?.toMonthlyChallengeUI(), personal.dailyChallenge?.toDailyChallengeUI(),
            global, assigned
        )
    }

    fun onClickDetailAdmin(challenge: AdminChallengesUI, isGlobal: Boolean) = _challengeState.update {
        if (isGlobal) it.copy(adminGlobalChallenge = challenge) else it.copy(adminAssignedChallenge = challenge)
    }

    fun onClickDetailMonth(challenge: MonthlyChallengeUI) = _challengeState.update { it.copy(monthlyChallenge = challenge) }

    fun onClickDetailDay(challenge: DailyChallengeUI) = _challengeState.update { it.copy(dailyChallenge = challenge) }

    /** Sets the daily goal (minutes) or the monthly one (titles); isEdit changes the one set. */
    fun saveGoal(isDaily: Boolean, goal: Int, isEdit: Boolean) = change { state ->
        if (isDaily) state.copy(dailyChallenge = addDailyChallenge(goal, isEdit).toDailyChallengeUI())
        else state.copy(monthlyChallenge = addMonthChallenge(goal, isEdit).toMonthlyChallengeUI())
    }

    /** Deletes the daily goal (isDaily) or the monthly one; the detail showing it closes. */
    fun removePersonalChallenge(isDaily: Boolean) = change { state ->
        deletePersonalChallenge(isDaily)
        _navigationState.value = NavigationState(NavigationEvent.Close)
        if (isDaily) state.copy(dailyChallenge = null) else state.copy(monthlyChallenge = null)
    }

    fun onNavigationRecord(recordId: String) = navigate(NavigationEvent.NavigateRecords(recordId))

    fun onNavigationToRecords(records: List<TitlesChallengeUI>) =
        navigate(NavigationEvent.NavigateContents(records.joinToString(",") { it.id }))

    /** Searches the catalogue for the name of the library's challenge the detail shows. */
    fun sendRequestSearch(challenge: AdminChallengesUI) = navigate(NavigationEvent.NavigateSearchResult(challenge.title))

    fun onNavigationDone() {
        _navigationState.value = NavigationState()
    }

    private fun navigate(event: NavigationEvent) {
        _navigationState.value = NavigationState(event)
    }

    /** Runs a call on the server while loading; a failure (or no connection) keeps the state with hasError. */
    private fun change(call: suspend (ChallengesState) -> ChallengesState) {
        pendingChanges++
        _challengeState.update { it.copy(isLoading = true, hasError = false) }
        viewModelScope.launch(uiDispatcher) {
            changeMutex.withLock {
                val before = _challengeState.value.copy(hasError = false)
                val after = runCatching {
                    check(checkConnectivity())
                    call(before)
                }.getOrElse { before.copy(hasError = true) }
                pendingChanges--
                _challengeState.value = after.copy(isLoading = pendingChanges > 0)
            }
        }
    }
}
