package velvitro.reader_kotlin.ui.changepassword.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import profile.ProfileRepository
import usecases.ChangePassword
import usecases.GetLocale
import usecases.GetUserSetting
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import utils.EmailValidator
import velvitro.reader.utils.network.exceptions.ResponseException

/**
 * The change-password form: checks the new password (not empty, a valid format, the same twice)
 * and has the server change it for the logged-in patron; a refusal (wrong current password) is
 * ChangeError, a failed connection a Message without text. A change the library demanded is
 * followed by the patron's acceptance of its terms, so that the next login asks for it no more.
 */
class ChangePasswordViewModel(
    private val profileRepository: ProfileRepository,
    private val getLocale: GetLocale,
    private val changePassword: ChangePassword
) : ViewModel(), KoinComponent {

    private val getUserSetting: GetUserSetting by inject()

    sealed class StateUi {
        object Loading : StateUi()
        object Hidden : StateUi()
        object Success : StateUi()
        data class Result(val result: SaveResult) : StateUi()
        data class Message(val text: String?) : StateUi()
    }

    enum class SaveResult { EmptyPassword, InvalidFormat, ChangeError, Mismatch }

    private val _stateUI = MutableSharedFlow<StateUi>(extraBufferCapacity = 4)
    val stateUI: SharedFlow<StateUi> = _stateUI

    /** loginPassword, given when the login asks for the change, stands for an empty current password. */
    fun savePassword(currentPassword: String, newPassword: String, confirmPassword: String, loginPassword: String?) {
        val current = currentPassword.ifEmpty { loginPassword.orEmpty() }
        val refusal = when {
            current.isEmpty() || newPassword.isEmpty() -> SaveResult.EmptyPassword
            !EmailValidator.isValid(newPassword) -> SaveResult.InvalidFormat
            newPassword != confirmPassword -> SaveResult.Mismatch
            else -> null
        }
        if (refusal != null) {
            _stateUI.tryEmit(StateUi.Result(refusal))
            return
        }
        changePassword(newPassword, current, profileRepository.getUserId(), profileRepository.getSessionId())
            .onStart { _stateUI.emit(StateUi.Loading) }
            .onEach {
                if (profileRepository.isPasswordChangeRequired()) {
                    getUserSetting(true, profileRepository.getUserId()).catch { }.collect()
                }
                _stateUI.emit(StateUi.Hidden); _stateUI.emit(StateUi.Success)
            }
            .catch {
                _stateUI.emit(StateUi.Hidden)
                _stateUI.emit(if (it is ResponseException) StateUi.Result(SaveResult.ChangeError) else StateUi.Message(null))
            }
            .launchIn(viewModelScope)
    }
}
