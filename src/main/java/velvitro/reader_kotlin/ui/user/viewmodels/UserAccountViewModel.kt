package velvitro.reader_kotlin.ui.user.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountMenuItem
import app.config2.ConfigClientRepository
import app.data.UserSettings
import event.SingleEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The patron's account: the entries of the account menu and the patron's data, fetched again
 * from the server when the menu opens. loadUserPhoto tells the photo views to load the (maybe
 * new) profile picture once that data is stored.
 */
class UserAccountViewModel(
    private val userSettings: UserSettings,
    private val configClientRepository: ConfigClientRepository
) : ViewModel() {

    private val _items = MutableStateFlow<List<AccountMenuItem>>(emptyList())
    val items: StateFlow<List<AccountMenuItem>> = _items.asStateFlow()

    private val _loadUserPhoto = MutableLiveData<SingleEvent<Boolean>>()
    val loadUserPhoto: LiveData<SingleEvent<Boolean>> = _loadUserPhoto

    /** showGroup adds the user-groups entry (a patron of a directly activated group). */
    fun loadAccount(showGroup: Boolean) {
        _items.value = userSettings.getAccountItems(showGroup, false)
        viewModelScope.launch {
            configClientRepository.getUserInfo(true)
                .catch { }
                .collect { _loadUserPhoto.value = SingleEvent(true) }
        }
    }
}
