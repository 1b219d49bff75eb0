/*
 * Loads one list through getUserList and publishes it on viewState, which starts at Loading and
 * then turns to Content, Error or Deleted. Every load and action goes through the private collect
 * helper, which launches the flow and turns any upstream failure into Error. loadData must run
 * first, because it stores the listId that removing titles, deleting and the later reloads all
 * reuse. A successful removal or follow change fetches the list again, while a deletion ends in
 * Deleted without a reload.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import analytics.Analytics
import app.data.UserSettings
import app.domain.usecase.GetClientLibraryServices
import app.lists.ListsMode
import app.usecase.UserItemsFlowUseCase
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import mappers.toUserListsUi
import usecases.GetLocale
import usecases.GetPatronInfo
import usecases.GetUserList
import userlists.FollowedListsUseCase
import userlists.UserListUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.lists.models.UserListsUi

/**
 * One list with its titles. Its owner may remove titles from it or delete it; another patron may
 * follow or unfollow it, where the library offers following.
 */
class UserListDetailViewModel(
    dispatcher: CoroutineDispatcher,
    private val userSettings: UserSettings,
    private val getUserList: GetUserList,
    private val userListUseCase: UserListUseCase,
    private val removeItem: UserItemsFlowUseCase,
    private val followedListsUseCase: FollowedListsUseCase,
    private val getClientLibraryServices: GetClientLibraryServices,
    private val getPatronInfo: GetPatronInfo,
    private val getLocale: GetLocale,
    private val analytics: Analytics
) : ScopedViewModel(dispatcher) {

    /**
     * created is the list's creation date in the interface's language; canFollow is set for another
     * patron's list where the library offers following; showPublic where lists may be public.
     */
    sealed class UiState {
        object Loading : UiState()
        object Error : UiState()
        object Deleted : UiState()
        data class Content(val list: UserListsUi, val created: String, val canFollow: Boolean, val showPublic: Boolean) : UiState()
    }

    private val _viewState = MutableStateFlow<UiState>(UiState.Loading)
    val viewState: StateFlow<UiState> = _viewState.asStateFlow()

    /**
     * Set by loadData and reused by every action and every reload after it.
     */
    private var listId = 0

    init {
        initScope()
    }

    fun loadData(listId: Int) {
        this.listId = listId
        // Each emission replaces the state with Content. canFollow holds only when the patron does
        // not own the list and FOLLOWED is among the library's services.
        collect(getUserList(listId)) { list ->
            val created = DateFormat.getDateInstance(DateFormat.LONG).format(Date(list.creationDate))
            _viewState.value = UiState.Content(
                list.toUserListsUi(), created,
                !list.isOwner() && ListsMode.FOLLOWED in getClientLibraryServices(),
                !getPatronInfo().publicListCreationDisabled
            )
        }
    }

    fun removeTitle(item: UserListItemUi) {
        analytics.trackEvent("EVENT_LIST_REMOVE_ITEM")
        // Once the removal emits, the whole list is fetched again with the stored listId.
        collect(removeItem(userSettings.getUserId(), listId, item.id)) { loadData(listId) }
    }

    fun deleteList() {
        analytics.trackEvent("EVENT_DELETE_LIST")
        collect(userListUseCase.deleteUserList(userSettings.getUserId(), listId)) { _viewState.value = UiState.Deleted }
    }

    fun toggleFollow(list: UserListsUi) {
        val userId = userSettings.getUserId()
        // The shown list's followed flag picks the call: a followed list is unfollowed, and any
        // other list is followed.
        val change = if (list.followed) followedListsUseCase.unfollow(userId, list.id) else followedListsUseCase.follow(userId, list.id)
        collect(change) { loadData(listId) }
    }

    /**
     * Flow.catch sees only failures upstream of it, so an exception thrown inside onEach does not
     * become Error. onEach runs once for each emitted value.
     */
    private fun <T> collect(flow: Flow<T>, onEach: (T) -> Unit) {
        launch { flow.catch { _viewState.value = UiState.Error }.collect { onEach(it) } }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }
}
