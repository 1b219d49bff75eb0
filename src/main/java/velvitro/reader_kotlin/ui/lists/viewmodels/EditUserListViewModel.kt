/*
 * Backs a screen that creates a new user list or edits an existing one. loadData picks the mode:
 * given a list it switches to EDIT and fills the name, description, cover and public flag; without
 * one it stays in INSERT and keeps the resource id and cover URL. onClickSaveList checks the name,
 * then runs postUserList or putUserList on viewModelScope and reports progress through viewState.
 * Cover picking goes through onClickSelectCover and changeSelectedCover, both reading the list
 * held from loadData, so loadData has to run before them and before saving.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import analytics.Analytics
import app.data.UserSettings
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import events.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mappers.toUserListsUi
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.lists.models.UserListsUi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import usecases.GetLocale
import usecases.GetPatronInfo
import userlists.PostUserList
import userlists.PutUserList

/**
 * Dependencies come in through the constructor, while userSettings and analytics are pulled from
 * Koin, which is why the class implements KoinComponent.
 */
class EditUserListViewModel(
    dispatcher: CoroutineDispatcher,
    val getLocalUserId: GetLocale,
    private val postUserList: PostUserList,
    private val putUserList: PutUserList,
    private val getConfiguration: GetPatronInfo
) : ScopedViewModel(dispatcher), KoinComponent {

    /**
     * Set only in EDIT mode. Cover changes write its coverIndex, and a successful update copies
     * its items into the returned model.
     */
    private var userList: UserListsUi? = null
    private val _coverUrl = MutableLiveData<String>()
    val coverUrl: LiveData<String> = _coverUrl
    private val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Idle)
    val viewState: StateFlow<ViewState> get() = _viewState
    var listName: String = ""
    var listDescription: String = ""
    /**
     * Starts as INSERT, so saving without a prior loadData call that passes a list goes through
     * postUserList.
     */
    private var openMode: OpenMode = OpenMode.INSERT
    var listId: Int? = null
    private val _listCover = MutableLiveData<Event<List<UserListItemUi>>>()
    val listCover: LiveData<Event<List<UserListItemUi>>> = _listCover
    /**
     * Sent as pictureIndex on update. It stays 0 until loadData or changeSelectedCover sets it.
     */
    var selectedCoverIdx: Int = 0
    private val _changeCoverVisibility = MutableLiveData<Int>()
    val changeCoverVisibility: LiveData<Int> = _changeCoverVisibility
    private val _coverVisibility = MutableLiveData<Int>()
    val coverVisibility: LiveData<Int> = _coverVisibility
    private val _mutableListPublic = MutableLiveData<Boolean>()
    val mutableListPublic: LiveData<Boolean> = _mutableListPublic
    private val _toggleListPublicVisibility = MutableLiveData<Boolean>()
    val toggleListPublicVisibility: LiveData<Boolean> = _toggleListPublicVisibility

    /**
     * initScope runs before initValue, and onCleared pairs it with destroyScope.
     */
    init {
        initScope()
        initValue()
    }

    private fun initValue() {
        // True only when patron info exists and reports public list creation as disabled; a null
        // result gives false.
        _toggleListPublicVisibility.value = getConfiguration.invoke()?.isPublicListCreationDisabled() == true
    }

    private var resourceId: String? = null

    /** The patron's id, which the lists' calls name (getLocalUserId gives the patron's language). */
    private val userSettings: UserSettings by inject()

    /**
     * Keeps the field and the held list's coverIndex in step, then publishes the coverUrl of the
     * item at that index.
     */
    fun changeSelectedCover(selectedCoverIdx: Int) {
        this.selectedCoverIdx = selectedCoverIdx
        userList?.coverIndex = selectedCoverIdx
        _coverUrl.value = userList?.items?.get(selectedCoverIdx)?.coverUrl!!
    }

    fun changeUiState() {
        _viewState.value = ViewState.Idle
    }

    enum class OpenMode {
        INSERT, EDIT
    }

    /**
     * Content carries the saved list. Saved marks a save flow that has just started. changeUiState
     * returns the state to Idle.
     */
    sealed class ViewState {
        data class Content(val success: Boolean = false, val data: UserListsUi? = null, val errorMessage: String? = null) : ViewState()
        object Error : ViewState()
        object Cancelled : ViewState()
        object Saved : ViewState()
        object Idle : ViewState()
        object ValidationError : ViewState()
    }

    fun loadData(resourceId: String? = null, coverUrl: String, userList: UserListsUi? = null) {

        if (userList != null) {
            this.userList = userList
            openMode = OpenMode.EDIT
            listId = userList.id
            // The cover is restored only for a non-negative index with items present, and
            // getOrNull turns an out-of-range index into an empty URL. For example, coverIndex -1
            // leaves both coverUrl and selectedCoverIdx untouched.
            if (userList.coverIndex > -1 && !userList.items.isNullOrEmpty()) {
                selectedCoverIdx = userList.coverIndex
                _coverUrl.value = userList.items?.getOrNull(userList.coverIndex)?.coverUrl ?: ""
            }
            // The change-cover control shows only with two or more items; null, empty or
            // single-item lists hide it.
            _changeCoverVisibility.value = if (userList.items.isNullOrEmpty() || (userList.items?.size ?: 0) <= 1) View.GONE else View.VISIBLE
            listName = userList.name
            listDescription = userList.description
            // The UI flag means public, so it is the inverse of isPrivate.
            _mutableListPublic.value = !userList.isPrivate
        } else {
            _changeCoverVisibility.value = View.GONE
            // In INSERT mode the cover shows only for a non-empty coverUrl, and changing the cover
            // is not offered.
            _coverVisibility.value = if (coverUrl.isNotEmpty()) View.VISIBLE else View.GONE
            this.resourceId = resourceId
            openMode = OpenMode.INSERT
            this.resourceId = resourceId
            _coverUrl.value =coverUrl
        }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    fun onClickCancel() {
        // Analytics is resolved from Koin at the call rather than held in a field.
        val analytics: Analytics by inject()
        analytics.trackEvent("EVENT_CANCEL_LIST_CREATION")
        _viewState.value = ViewState.Cancelled
    }

    fun onClickSaveList(listName: String, listDescription: String, isPrivate: Boolean) {
        // Only an empty name is rejected; a blank one such as " " passes.
        if (listName.isEmpty()) {
            _viewState.value = ViewState.ValidationError
        } else {
            val analytics: Analytics by inject()
            analytics.trackEvent("EVENT_CREATE_LIST")
            // Both branches collect a flow on viewModelScope, so results arrive after this
            // function returns.
            viewModelScope.launch {
                if (openMode ==  OpenMode.INSERT) {
                    postUserList.invoke(
                        userId = userSettings.getUserId(),
                        name = listName,
                        description = listDescription,
                        public = !isPrivate,
                        resourceId = resourceId
                    )
                        .onStart {
                            // onStart fires when collection begins, so observers see Saved first
                            // and then Content or an error state.
                            _viewState.value = ViewState.Saved
                        }
                        .catch {
                            val msg = it.localizedMessage
                            // A failure whose localized message contains "Exception Information"
                            // becomes ValidationError. Any other failure becomes Error, including
                            // one with a null message.
                            if(it.localizedMessage?.contains("Exception Information") == true){
                                _viewState.value = ViewState.ValidationError
                            }else {
                                _viewState.value = ViewState.Error
                            }
                        }
                        .collect {
                            _viewState.value = ViewState.Content(success = true, data = it.toUserListsUi())
                        }

                } else {
                    // With no listId in EDIT mode, nothing is sent and viewState keeps its current
                    // value.
                    if (listId != null) {
                        putUserList.invoke(
                            userId = userSettings.getUserId(),
                            listId = listId!!,
                            name = listName,
                            description = listDescription,
                            pictureIndex = selectedCoverIdx,
                            public = !isPrivate
                        )
                            .onStart {
                                _viewState.value = ViewState.Saved
                            }
                            .catch {
                                val msg = it.localizedMessage
                                _viewState.value = ViewState.Error
                            }
                            .collect {
                                val uiModel = it.toUserListsUi()
                                // The response's items are replaced by those held from loadData,
                                // so the shown list keeps its loaded entries.
                                uiModel.items = userList?.items
                                _viewState.value = ViewState.Content(success = true, data = uiModel)
                            }
                    }
                }
            }
        }
    }

    fun onClickSelectCover() {
        // In INSERT mode userList is null, so nothing is emitted. In EDIT mode items are emitted
        // only when present.
        if (!userList?.items.isNullOrEmpty()) {
            userList?.items?.let {
                _listCover.value = Event(it)
            }
        }
    }
}
