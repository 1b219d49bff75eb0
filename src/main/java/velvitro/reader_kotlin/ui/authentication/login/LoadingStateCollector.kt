/*
 * Copies each loading flag from the flow into the state's isLoading field and leaves all other
 * state fields unchanged.
 */
package velvitro.reader_kotlin.ui.authentication.login

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class LoadingStateCollector(
    private val model: LoginViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        model._state.update { it.copy(isLoading = value) }
    }
}
