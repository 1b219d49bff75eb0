/*
 * Handles a successful password login. It picks the next screen from the configuration and user
 * info, then clears the logging-in flag.
 */
package velvitro.reader_kotlin.ui.authentication.login

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import velvitro.reader.domain.login.UserInfo
import velvitro.reader_kotlin.ui.authentication.login.LoginViewModel.NavigationState

class LoginResultCollector(
    private val model: LoginViewModel,
) : FlowCollector<UserInfo> {
    override suspend fun emit(value: UserInfo) {
        val configuration = model._configuration
        // Both conditions are needed: requireChangePassword true with termsAccepted false goes to
        // CHANGE_PASS, and any other pair goes to MAIN.
        if (configuration.requireChangePassword && !value.termsAccepted) {
            model._navigationState.value =
                NavigationState(
                    screen = LoginScreen.CHANGE_PASS,
                    currentPassword = model.passwordText.value,
                )
        } else {
            model._navigationState.value = NavigationState(screen = LoginScreen.MAIN)
        }
        // Runs after navigation is set, in both branches.
        model._state.update { it.copy(isLoggingIn = false) }
    }
}
