/*
 * Stores each URL from the external login URL flow on the view model, so a later emission
 * overwrites an earlier one.
 */
package velvitro.reader_kotlin.ui.authentication.login

import kotlinx.coroutines.flow.FlowCollector

class ExternalUrlCollector(
    private val model: LoginViewModel,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        model._externalLoginUrl = value
    }
}
