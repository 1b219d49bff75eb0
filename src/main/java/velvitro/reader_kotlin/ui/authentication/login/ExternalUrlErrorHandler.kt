/*
 * Acts as a catch handler for the external URL flow; its empty body drops the error without
 * emitting.
 */
package velvitro.reader_kotlin.ui.authentication.login

import kotlinx.coroutines.flow.FlowCollector

class ExternalUrlErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<String>,
        error: Throwable,
    ) {}
}
