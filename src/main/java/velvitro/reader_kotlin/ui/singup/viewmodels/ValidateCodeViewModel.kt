package velvitro.reader_kotlin.ui.singup.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import core.AppContext
import es.velvitro.secdigilib.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import signup.ValidateCodeUseCase

/**
 * The sign-up's last step: the code sent to the new patron's e-mail. validated turns true once the
 * server accepts it; a refused code shows error.
 */
class ValidateCodeViewModel(private val appContext: AppContext, private val validateCode: ValidateCodeUseCase) : ViewModel() {

    private val _validated = MutableStateFlow(false)
    val validated: StateFlow<Boolean> = _validated

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    fun validate(code: String) {
        viewModelScope.launch {
            val accepted = validateCode(code.trim())
            _error.value = if (accepted) null else appContext.getString(R.string.SIGNUP_WRONG_CODE)
            _validated.value = accepted
        }
    }
}
