/*
 * Acts as the catch handler for the libraries flow. It prints the stack trace and emits nothing,
 * so LibrariesCollector never updates the state.
 */
package velvitro.reader_kotlin.ui.authentication.login

import app.config.Configuration2 as Configuration
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.ClientLibrary

class LibrariesErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<Pair<Configuration?, List<ClientLibrary>>>,
        error: Throwable,
    ) {
        error.printStackTrace()
    }
}
