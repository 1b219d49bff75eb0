/*
 * Handles each user info value from an external login. It clears the logging-in flag, then sends
 * navigation to the main screen.
 */
package velvitro.reader_kotlin.ui.authentication.login

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import velvitro.reader.domain.login.UserInfo
import velvitro.reader_kotlin.ui.authentication.login.LoginViewModel.NavigationState

class ExternalLoginCollector(
    private val model: LoginViewModel,
) : FlowCollector<UserInfo> {
    override suspend fun emit(value: UserInfo) {
        model._state.update { it.copy(isLoggingIn = false) }
        // Unlike the password login path, this collector makes no change-password check and always
        // goes to MAIN.
        model._navigationState.value = NavigationState(screen = LoginScreen.MAIN)
    }
}
