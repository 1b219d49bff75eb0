/*
 * Acts as a catch handler for the loading flow; its empty body emits nothing, so isLoading keeps
 * its last value.
 */
package velvitro.reader_kotlin.ui.authentication.login

import kotlinx.coroutines.flow.FlowCollector

class LoadingErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<Boolean>,
        error: Throwable,
    ) {}
}
