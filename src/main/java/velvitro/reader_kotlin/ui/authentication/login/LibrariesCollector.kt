/*
 * Receives the configuration and library list. When there is exactly one library and a non-null
 * configuration, it selects that library, starts fetching its external URL and applies the
 * configuration. In every case it then rebuilds the screen state from the list.
 */
package velvitro.reader_kotlin.ui.authentication.login

import androidx.lifecycle.viewModelScope
import app.config.Configuration2 as Configuration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import velvitro.reader.domain.ClientLibrary

class LibrariesCollector(
    private val model: LoginViewModel,
) : FlowCollector<Pair<Configuration?, List<ClientLibrary>>> {
    override suspend fun emit(value: Pair<Configuration?, List<ClientLibrary>>) {
        val config = value.first
        // With zero or several libraries, or a null configuration, nothing is selected here.
        if (config != null && value.second.size == 1) {
            model._selectedLibrary = value.second[0]
            // The URL fetch runs in its own coroutine, so handleConfiguration below proceeds
            // without waiting for the URL.
            model.viewModelScope.launch { ExternalLoginUrlFetcher(model).invoke() }
            model.handleConfiguration(config, model._selectedLibrary)
        }
        model._state.update { model.handleLibraries(it, value.second) }
    }
}
