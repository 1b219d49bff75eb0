/*
 * Drives the add-to-list sheet through one viewState LiveData. loadData posts Loading, then Empty
 * or Success with one row per list, and the two update methods post Deselected, Selected or Error
 * from the flows they collect. All work runs in viewModelScope, and userId is read from
 * getItemUserReactionUseCase on every use.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AddUserList
import app.usecase.GetItemUserReaction
import app.usecase.UserRecordFlowUseCase
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import lists.ListRecord
import usecases.GetLocale
import userlists.UserListsUseCase
import velvitro.reader_kotlin.ui.commons.models.UserListsDialogUi

/**
 * The add-to-list sheet of a title: the patron's lists (Success, Empty when none or unreachable),
 * the title added to one (Deselected) or taken out of one (Selected), Error when either fails.
 */
class UserListsDialogViewModel(
    private val addUserList: AddUserList,
    private val removeUserList: GetLocale,
    private val getUserLists: UserListsUseCase,
    private val getUserItems: UserRecordFlowUseCase,
    private val getItemUserReactionUseCase: GetItemUserReaction,
) : ViewModel() {

    sealed class ViewState {
        data class Success(val list: List<UserListsDialogUi>?) : ViewState()
        object Loading : ViewState()
        object Empty : ViewState()
        object Error : ViewState()
        data class Deselected(val position: Int, val record: ListRecord) : ViewState()
        data class Selected(val position: Int, val record: ListRecord) : ViewState()
    }

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = _viewState

    private val userId get() = getItemUserReactionUseCase.userId()

    fun loadData(itemId: String?) {
        _viewState.value = ViewState.Loading
        viewModelScope.launch {
            // Only the first page of up to PAGE_SIZE lists is requested, and only the flow's first
            // value is taken. A failing flow emits an empty list instead, so an error shows as
            // Empty, not Error.
            val lists = getUserLists.getUserLists(userId, 0, PAGE_SIZE).catch { emit(emptyList()) }.first()
            _viewState.value = if (lists.isEmpty()) ViewState.Empty else ViewState.Success(lists.map { list ->
                val entry = getItemUserReactionUseCase(list, itemId)
                // A list counts as holding the item when getItemUserReactionUseCase returns an
                // entry for it. That entry's id is kept in entryId, and 0 means no entry.
                UserListsDialogUi(list.getId(), list.name, entry != null, entry?.id ?: 0)
            })
        }
    }

    fun addRecordFromList(itemId: String, listId: Int) {
        viewModelScope.launch {
            // Every value the flow emits becomes a Deselected state that carries listId in its
            // position field, together with the returned record.
            getUserItems(userId, listId, itemId).catch { _viewState.value = ViewState.Error }.collect { _viewState.value = ViewState.Deselected(listId, it) }
        }
    }

    fun deleteRecordFromList(record: ListRecord, position: Int) {
        viewModelScope.launch {
            addUserList.remove(userId, record.listId, record.id).catch { _viewState.value = ViewState.Error }.collect { _viewState.value = ViewState.Selected(position, it) }
        }
    }

    private companion object {
        const val PAGE_SIZE = 100
    }
}
