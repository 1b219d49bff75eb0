package velvitro.reader_kotlin.ui.authentication.login

import kotlinx.coroutines.flow.update

class ErrorStateUpdater(val model: LoginViewModel) {
    suspend fun update(error: Throwable) =
        model._errorState.update {
            // Falls back to localizedMessage. If both are null, uses the exception's string form.
            it.copy(errorMessage = LoginViewModel.ErrorMessage(error.message ?: error.localizedMessage ?: error.toString()))
        }

}
