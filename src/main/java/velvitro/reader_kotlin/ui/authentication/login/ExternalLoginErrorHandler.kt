/*
 * Acts as the catch handler for the external login flow. It records an analytics event, then hands
 * the error to the view model's shared login error handling.
 */
package velvitro.reader_kotlin.ui.authentication.login

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.login.UserInfo

class ExternalLoginErrorHandler(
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
