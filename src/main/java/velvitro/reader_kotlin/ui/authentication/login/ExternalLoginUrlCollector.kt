/*
 * Stores each emitted string as the view model's external login URL, replacing the previous value.
 */
package velvitro.reader_kotlin.ui.authentication.login

import kotlinx.coroutines.flow.FlowCollector

class ExternalLoginUrlCollector(val model: LoginViewModel):
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        model._externalLoginUrl = value
    }
}
