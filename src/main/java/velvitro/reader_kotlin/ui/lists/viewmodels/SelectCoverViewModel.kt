package velvitro.reader_kotlin.ui.lists.viewmodels

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi

/**
 * The cover choice of a list: its titles (records), the one chosen at first, and the choice
 * saved (changeCoverSelected) or dropped (cancelDialog).
 */
class SelectCoverViewModel(private val analytics: Analytics) : ViewModel() {

    private val _records = MutableLiveData<List<UserListItemUi>>()
    val records: LiveData<List<UserListItemUi>> = _records

    private val _cancelDialog = MutableLiveData<Boolean>()
    val cancelDialog: LiveData<Boolean> = _cancelDialog

    private val _changeCoverSelected = MutableLiveData<Boolean>()
    val changeCoverSelected: LiveData<Boolean> = _changeCoverSelected

    fun loadData(list: List<UserListItemUi>, selectedIndex: Int) {
        _records.value = list
    }

    fun onClickSave() {
        analytics.trackEvent("EVENT_CHANGE_LIST_COVER")
        _changeCoverSelected.value = true
        _cancelDialog.value = true
    }

    fun onClickCancel() {
        _cancelDialog.value = true
    }
}
