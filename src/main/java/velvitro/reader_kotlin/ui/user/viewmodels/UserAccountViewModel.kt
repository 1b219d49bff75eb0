package velvitro.reader_kotlin.ui.user.viewmodels

import account.AccountSettingsUseCase
import account.AccountUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountMenuItem
import app.config2.ConfigClientRepository
import app.data.UserSettings
import event.SingleEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import profile.ProfileUseCase

/**
 * The patron's account: the entries of the account menu and the patron's data, fetched again
 * from the server when the menu opens and after each change. loadUserPhoto tells the photo views
 * to load the (maybe new) profile picture once that data is stored; userDataSaved tells the edit
 * form whether the server took the personal data; accountDeleted tells the account screen whether
 * the server deleted the patron's account.
 */
class UserAccountViewModel(
    private val userSettings: UserSettings,
    private val configClientRepository: ConfigClientRepository,
    private val accountUseCase: AccountUseCase,
    private val accountSettingsUseCase: AccountSettingsUseCase,
    private val profileUseCase: ProfileUseCase
) : ViewModel() {

    private val _items = MutableStateFlow<List<AccountMenuItem>>(emptyList())
    val items: StateFlow<List<AccountMenuItem>> = _items.asStateFlow()

    /** Whether the server lends the patron's holds as soon as their copies are free. */
    private val _autoAcceptHolds = MutableStateFlow(false)
    val autoAcceptHolds: StateFlow<Boolean> = _autoAcceptHolds.asStateFlow()

    /** Tells the account that the server did not take the automatic holds' change. */
    private val _autoAcceptHoldsFailed = MutableLiveData<SingleEvent<Boolean>>()
    val autoAcceptHoldsFailed: LiveData<SingleEvent<Boolean>> = _autoAcceptHoldsFailed

    private val _loadUserPhoto = MutableLiveData<SingleEvent<Boolean>>()
    val loadUserPhoto: LiveData<SingleEvent<Boolean>> = _loadUserPhoto

    private val _userDataSaved = MutableLiveData<SingleEvent<Boolean>>()
    val userDataSaved: LiveData<SingleEvent<Boolean>> = _userDataSaved

    private val _accountDeleted = MutableLiveData<SingleEvent<Boolean>>()
    val accountDeleted: LiveData<SingleEvent<Boolean>> = _accountDeleted

    /** showGroup adds the user-groups entry (a patron of a directly activated group). */
    fun loadAccount(showGroup: Boolean) {
        _items.value = userSettings.getAccountItems(showGroup, false)
        reloadUserInfo(configClientRepository.getUserInfo(true).onEach { _autoAcceptHolds.value = it.autoAcceptHolds })
    }

    fun setAutoAcceptHolds(enable: Boolean) {
        viewModelScope.launch {
            accountSettingsUseCase.setAutoAcceptHolds(enable)
                .catch { _autoAcceptHoldsFailed.value = SingleEvent(true) }
                .collect { _autoAcceptHolds.value = enable }
        }
    }

    /** The patron's card number: the user id the patron logs in with. */
    fun getCardNumber(): String = userSettings.getUserName()

    fun saveUserData(name: String, email: String) {
        viewModelScope.launch {
            accountSettingsUseCase.saveUserData(name, email)
                .flatMapConcat { configClientRepository.getUserInfo(true) }
                .catch { _userDataSaved.value = SingleEvent(false) }
                .collect { _userDataSaved.value = SingleEvent(true) }
        }
    }

    fun changePicture(picture: MultipartBody.Part) =
        reloadUserInfo(profileUseCase.changePicture(picture).flatMapConcat { configClientRepository.getUserInfo(true) })

    fun deletePicture() =
        reloadUserInfo(profileUseCase.deletePicture().flatMapConcat { configClientRepository.getUserInfo(true) })

    private fun reloadUserInfo(userInfo: Flow<Any>) {
        viewModelScope.launch {
            userInfo
                .catch { }
                .collect { _loadUserPhoto.value = SingleEvent(true) }
        }
    }

    fun deleteAccount() {
        viewModelScope.launch {
            accountUseCase.deleteAccount()
                .catch { _accountDeleted.value = SingleEvent(false) }
                .collect { _accountDeleted.value = SingleEvent(true) }
        }
    }
}
