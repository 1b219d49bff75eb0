package velvitro.reader_kotlin.ui.lists.viewmodels

import analytics.Analytics
import app.data.UserSettings
import app.lists.ListsMode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import mappers.toUserListsUi
import userlists.FollowedListsUseCase
import userlists.UserListsUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.lists.models.UserListsUi

/**
 * The lists of the section's list parts: the patron's own lists or the public ones (first page).
 * Another patron's public list can be followed or unfollowed from its row.
 */
class OwnUserListsViewModel(
    dispatcher: CoroutineDispatcher,
    private val userSettings: UserSettings,
    private val userListsUseCase: UserListsUseCase,
    private val followedListsUseCase: FollowedListsUseCase,
    private val analytics: Analytics
) : ScopedViewModel(dispatcher) {

    sealed class UiState {
        object Loading : UiState()
        object Error : UiState()
        data class Content(val lists: List<UserListsUi>) : UiState()
    }

    private val _viewState = MutableStateFlow<UiState>(UiState.Loading)
    val viewState: StateFlow<UiState> = _viewState.asStateFlow()

    private var mode = ListsMode.LISTS

    init {
        initScope()
    }

    /** Loads the lists of the part (LISTS or PUBLIC). */
    fun loadData(mode: ListsMode) {
        this.mode = mode
        _viewState.value = UiState.Loading
        val lists = if (mode == ListsMode.PUBLIC) userListsUseCase.getPublicLists(0, PAGE_SIZE)
        else userListsUseCase.getUserLists(userSettings.getUserId(), 0, PAGE_SIZE)
        launch {
            lists.catch { _viewState.value = UiState.Error }
                .collect { found -> _viewState.value = UiState.Content(found.map { it.toUserListsUi() }) }
        }
    }

    /** Follows another patron's list, or unfollows it when followed; the lists are loaded again. */
    fun toggleFollow(list: UserListsUi) {
        val userId = userSettings.getUserId()
        analytics.trackEvent(if (list.followed) "EVENT_UNFOLLOW_LIST" else "EVENT_FOLLOW_LIST")
        val change = if (list.followed) followedListsUseCase.unfollow(userId, list.id) else followedListsUseCase.follow(userId, list.id)
        launch {
            change.catch { _viewState.value = UiState.Error }.collect { loadData(mode) }
        }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    private companion object {
        const val PAGE_SIZE = 50
    }
}
