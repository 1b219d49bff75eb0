package velvitro.reader_kotlin.ui.recoverPassword.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import es.velvitro.secdigilib.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lists.ListsUseCase
import password.RecoverPasswordUseCase
import velvitro.reader.data.exceptions.TooManyRequestException

/**
 * The recover-password screen: sends the user id to the server and gives the message to show,
 * the confirmation or the reason of the refusal (unknown user id, too many requests).
 */
class RecoverPasswordViewModel(
    private val listsUseCases: ListsUseCase,
    private val useCases: RecoverPasswordUseCase
) : ViewModel() {

    private val _message = MutableStateFlow<Int?>(null)
    val message: StateFlow<Int?> = _message

    fun send(identifier: String) {
        useCases(identifier.trim())
            .onEach { _message.value = R.string.RECOVER_PASSWORD_SENT }
            .catch {
                _message.value = if (it is TooManyRequestException) R.string.RECOVER_PASSWORD_TOO_MANY
                else R.string.RECOVER_PASSWORD_UNKNOWN_USER
            }
            .launchIn(viewModelScope)
    }
}
