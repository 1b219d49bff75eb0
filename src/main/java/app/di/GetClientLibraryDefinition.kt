/*
 * Builds a GetClientLibrary use case, resolving its repository from the Koin scope and discarding
 * any passed parameters.
 */
package app.di

import usecases.GetClientLibrary
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetClientLibraryDefinition {
    val instance: (Scope, ParametersHolder) -> GetClientLibrary = { s, _ ->
        GetClientLibrary(
            repository = s.get(),
        )
    }
}
