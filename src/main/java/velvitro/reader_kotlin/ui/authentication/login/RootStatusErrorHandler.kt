/*
 * Acts as a catch handler for the root status flow; its empty body means an error publishes no
 * event.
 */
package velvitro.reader_kotlin.ui.authentication.login

import kotlinx.coroutines.flow.FlowCollector
import app.model.RootStatus

class RootStatusErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<RootStatus>,
        error: Throwable,
    ) {}
}
