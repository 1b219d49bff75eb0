/*
 * Forwards each emitted configuration to the view model together with whichever library is
 * selected at that moment.
 */
package velvitro.reader_kotlin.ui.authentication.login

import app.config.Configuration2 as Configuration
import kotlinx.coroutines.flow.FlowCollector

class LibraryConfigCollector(val model: LoginViewModel):
    FlowCollector<Configuration> {
    override suspend fun emit(value: Configuration) {
        model.handleConfiguration(value, model._selectedLibrary)
    }
}
