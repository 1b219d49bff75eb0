package velvitro.reader_kotlin.ui.gamification.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gamification.mapper.toUserGroupsUI
import app.usecase2.GetItemsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import presentation.ViewModelState
import velvitro.reader_kotlin.ui.gamification.views.BadgesAdapter

/**
 * The patron's badges: loads them into its adapter, which outlives the fragment's views, and
 * tells the screen whether it loads, shows them, has none or failed.
 */
class BadgesViewModel(
    private val useCase: ViewModelState,
    private val getItemsUseCase: GetItemsUseCase
) : ViewModel() {

    sealed class UiModel {
        object Loading : UiModel()
        object Content : UiModel()
        object Empty : UiModel()
        data class Error(val error: Throwable) : UiModel()
    }

    val adapter = BadgesAdapter()

    private val _viewState = MutableStateFlow<UiModel>(UiModel.Loading)
    val viewState: StateFlow<UiModel> = _viewState.asStateFlow()

    /** Loads the badges again; on a failure the rows shown stay. */
    fun loadData() {
        _viewState.value = UiModel.Loading
        viewModelScope.launch {
            getItemsUseCase()
                .catch { _viewState.value = UiModel.Error(it) }
                .collect { types ->
                    val badges = types.flatMap { it.toUserGroupsUI().groups }
                    adapter.submit(badges)
                    _viewState.value = if (badges.isEmpty()) UiModel.Empty else UiModel.Content
                }
        }
    }
}
