package velvitro.reader_kotlin.ui.gamification.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gamification.mapper.toActivityStatUI
import app.usecase2.GetMembersUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import profile.ProfileRepository
import uimodel.ActivityStatUI
import java.text.SimpleDateFormat
import java.util.Date

/**
 * How the patron scored the points of this month or of all time: each kind of activity with its
 * points, how often the patron did it and their product, and the total. The patron's id comes with
 * the app repository's call; the profile repository its definition passes is not needed for it.
 */
class ScoreDetailsViewModel(
    private val profileRepository: ProfileRepository,
    private val getMembersUseCase: GetMembersUseCase
) : ViewModel() {

    data class State(val loading: Boolean = true, val items: List<ActivityStatUI> = emptyList(), val total: Int = 0, val failed: Boolean = false)

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    fun loadData(isGlobal: Boolean) {
        val month = if (isGlobal) null else SimpleDateFormat("yyyy-MM").format(Date())
        viewModelScope.launch {
            getMembersUseCase(month)
                .catch { _state.value = State(loading = false, failed = true) }
                .collect { items -> _state.value = State(false, items.map { it.toActivityStatUI() }, items.sumOf { it.subtotal }) }
        }
    }
}
