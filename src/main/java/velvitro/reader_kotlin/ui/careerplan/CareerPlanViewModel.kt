/*
 * Loads the patron's career plans once at creation and exposes three state flows: the plan screen,
 * the selected skill and a pending navigation. Entering the current plan's screen reloads only the
 * current plan and keeps the history. It then selects again the skill index kept in the saved
 * state, so the detail reappears after the view model is recreated. Selecting a skill cancels any
 * earlier detail request before starting its own. Navigation and errors stay in state until the
 * screen reports them handled through onNavigationDone or onErrorShown.
 */
package velvitro.reader_kotlin.ui.careerplan

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.careerplan.CareerPlan
import app.careerplan.CareerPlanHistoryItem
import app.config.SolutionType
import app.model.CatalogRecord
import app.skills.model.Skill
import app.skills.model.SkillDetail
import app.skills.model.SkillLevel
import careerplan.CareerPlanRepository
import careerplan.CareerPlanTracker
import careerplan.LoadCareerPlanUseCase
import careerplan.SaveCareerPlanUseCase
import careerplan.UpdateCareerPlanUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import user.UserRepository
import usecases.GetPatronInfo

/**
 * The patron's career plans: the current one with its skills (a selected skill's detail: its
 * levels and titles) and the completed ones. The selected skill is kept in the saved state.
 */
class CareerPlanViewModel(
    private val savedState: SavedStateHandle,
    private val loadCareerPlan: LoadCareerPlanUseCase,
    private val repository: CareerPlanRepository,
    private val updateCareerPlan: UpdateCareerPlanUseCase,
    private val saveCareerPlan: SaveCareerPlanUseCase,
    private val tracker: CareerPlanTracker,
    private val getPatronInfo: GetPatronInfo,
    private val userRepository: UserRepository
) : ViewModel() {

    data class CurrentPlan(
        val title: String,
        val skills: List<Skill>,
        val currentPositionText: String,
        val futurePositionText: String
    )

    data class CareerPlanState(
        val isLoading: Boolean = true,
        val currentPlan: CurrentPlan? = null,
        val history: List<CareerPlanHistoryItem> = emptyList(),
        val planType: SolutionType? = null,
        val isCurrentPositionVisible: Boolean = false,
        val showError: Boolean = false,
        val errorMessage: String? = null
    ) {
        /**
         * The same list as history, under another name.
         */
        val completed: List<CareerPlanHistoryItem> get() = history
    }

    /**
     * The selected skill (progress: its index) and its detail once loaded; max is its percentage,
     * title the level in progress, level the count of levels, completed whether to show the detail.
     */
    data class SkillState(
        val skill: SkillDetail? = null,
        val progress: Int = -1,
        val max: Int = 0,
        val title: String = "",
        val level: Int = 0,
        val completed: Boolean = true,
        val skillCleared: Boolean = false,
        val showError: Boolean = false,
        val errorMessage: String? = null
    )

    sealed class Navigation {
        data class GoToContent(val content: Content) : Navigation()
        data class GoToPlan(val planId: String, val title: String) : Navigation()
        data class GoToInfo(val message: String) : Navigation()
    }

    /** A title to open: its record id. */
    data class Content(val id: String)

    /**
     * Navigation is held as state, so the screen must call onNavigationDone after acting on it, or
     * it repeats on the next collection.
     */
    data class NavigationState(val navigation: Navigation? = null)

    private val _careerPlanState = MutableStateFlow(CareerPlanState())
    val careerPlanState: StateFlow<CareerPlanState> = _careerPlanState

    private val _skillState = MutableStateFlow(SkillState())
    val skillState: StateFlow<SkillState> = _skillState

    /**
     * The one skill-detail request in flight, cancelled when another skill is chosen.
     */
    private var skillDetailJob: Job? = null

    private val _navigationState = MutableStateFlow(NavigationState())
    val navigationState: StateFlow<NavigationState> = _navigationState

    init {
        viewModelScope.launch {
            try {
                // Destructures the loaded result into the current plan, which may be null, and the
                // completed plans.
                val (current, history) = loadCareerPlan()
                showPlans(current, history)
            } catch (e: Exception) {
                // isLoading turns false here too, so the screen stops waiting; errorMessage may be
                // null.
                _careerPlanState.update { it.copy(isLoading = false, showError = true, errorMessage = e.message) }
            }
        }
    }

    private fun showPlans(current: CareerPlan?, history: List<CareerPlanHistoryItem>) {
        val config = getPatronInfo()
        // Replaces the whole state, which also clears any error that was showing.
        _careerPlanState.value = CareerPlanState(
            isLoading = false,
            currentPlan = current?.let {
                CurrentPlan(it.title, it.skills, it.currentPosition, it.futurePosition)
            },
            history = history,
            planType = SolutionType.values().firstOrNull { it.name == config.customerTypeData.type },
            isCurrentPositionVisible = config.showCareerPlanPositions
        )
    }

    /** The current plan's screen opens: the plan is asked for again, and the selected skill's detail shown. */
    fun onEnterCurrentCareerPlanScreen() {
        viewModelScope.launch {
            try {
                val current = updateCareerPlan()
                // The history is taken over from the earlier state, because only the current plan
                // is reloaded.
                showPlans(current, _careerPlanState.value.history)
                // Runs after the refresh, so that a saved index is applied again once the plan has
                // loaded.
                savedState.get<Int>(SELECTED_SKILL)?.let { onSkillSelected(it) }
            } catch (e: Exception) {
                _careerPlanState.update { it.copy(showError = true, errorMessage = e.message) }
            }
        }
    }

    /** Shows the skill at the index of the current plan, its detail loaded from the server. */
    fun onSkillSelected(index: Int) {
        // Reads the plan from the repository, not from the state. With no plan, or with an index
        // out of range, nothing changes, not even the saved index.
        val skill = repository.currentPlan?.skills?.getOrNull(index) ?: return
        savedState[SELECTED_SKILL] = index
        tracker.trackSkill()
        // Shows the selection at once and clears the previous detail while this one loads.
        _skillState.value = SkillState(progress = index, skillCleared = true)
        // Cancelled so that a slower answer for an earlier skill cannot overwrite this one.
        skillDetailJob?.cancel()
        skillDetailJob = viewModelScope.launch {
            try {
                val detail = repository.getSkillDetail(skill.id)
                _skillState.value = SkillState(
                    skill = detail,
                    progress = index,
                    max = skill.progress,
                    title = detail.levels.firstOrNull { !it.locked }?.title.orEmpty(),
                    level = detail.levels.size
                )
            } catch (e: Exception) {
                // Rethrown so that the cancel above ends the job instead of showing an error.
                if (e is CancellationException) throw e
                _skillState.value = SkillState(progress = index, skillCleared = true, showError = true, errorMessage = e.message)
            }
        }
    }

    fun onLevelSelected(level: SkillLevel) {
        tracker.trackLevel()
    }

    fun onRecordSelected(record: CatalogRecord) {
        _navigationState.value = NavigationState(Navigation.GoToContent(Content(record.recordId)))
    }

    fun onOpenOptionalResources() {
        tracker.trackMoreKnowledge()
    }

    fun onNavigationDone() {
        _navigationState.value = NavigationState()
    }

    fun onErrorShown() {
        _careerPlanState.update { it.copy(showError = false, errorMessage = null) }
        // Both flows are cleared, whichever one held the error.
        _skillState.update { it.copy(showError = false, errorMessage = null) }
    }

    private companion object {
        /**
         * The SavedStateHandle key for the selected skill's index, which outlives a recreated view
         * model.
         */
        const val SELECTED_SKILL = "selected_skill"
    }
}
