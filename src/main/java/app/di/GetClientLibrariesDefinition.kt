/*
 * Builds GetClientLibraries over the ClientLibraryRepository resolved from the scope, the same
 * repository type FactoryConfigServiceDefinition hands to ConfigUseCase.
 */
package app.di

import usecases.GetClientLibraries
import app.config2.ClientLibraryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetClientLibrariesDefinition {
    val instance: (Scope, ParametersHolder) -> GetClientLibraries = { scope, _ ->
        GetClientLibraries(repository = scope.get(ClientLibraryRepository::class, null, null))
    }
}
