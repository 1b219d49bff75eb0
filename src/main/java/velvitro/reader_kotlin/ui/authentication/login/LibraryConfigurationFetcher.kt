/*
 * Returns the configuration flow for the selected library's URL. It reads _selectedLibrary at call
 * time, so it uses whichever library was set last.
 */
package velvitro.reader_kotlin.ui.authentication.login

import app.config.Configuration2 as Configuration
import kotlinx.coroutines.flow.Flow

class LibraryConfigurationFetcher(
    private val model: LoginViewModel,
) {
    suspend operator fun invoke(): Flow<Configuration> {
        return model.getLibraryConfigurationUseCase.invoke(
            model._selectedLibrary.url,
        )
    }
}
