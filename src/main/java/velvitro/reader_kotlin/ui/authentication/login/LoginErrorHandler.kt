/*
 * Acts as the catch handler for the password login flow. Like the external login handler, it
 * records the analytics event, then delegates to handleLoginError.
 */
package velvitro.reader_kotlin.ui.authentication.login

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.login.UserInfo

class LoginErrorHandler(
    private val model: LoginViewModel,
) {
    suspend operator fun invoke(
        collector: FlowCollector<UserInfo>,
        error: Throwable,
    ) {
        model.analytics.trackEvent("EVENT_OTK_UNAVAILABLE")
        model.handleLoginError(error)
    }
}
