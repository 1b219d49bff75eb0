/*
 * Wraps each root status in a SingleEvent and publishes it through the view model, replacing the
 * previous event.
 */
package velvitro.reader_kotlin.ui.authentication.login

import event.SingleEvent
import kotlinx.coroutines.flow.FlowCollector
import app.model.RootStatus

class RootStatusCollector(
    private val model: LoginViewModel,
) : FlowCollector<RootStatus> {
    override suspend fun emit(value: RootStatus) {
        model._rootStatusEvent.value = SingleEvent(value)
    }
}
