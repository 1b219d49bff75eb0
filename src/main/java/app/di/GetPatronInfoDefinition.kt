/*
 * Creates a GetPatronInfo use case over a repository resolved from the given Koin scope.
 */
package app.di

import usecases.GetPatronInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetPatronInfoDefinition {
    val instance: (Scope, ParametersHolder) -> GetPatronInfo = { s, _ ->
        GetPatronInfo(
            repository = s.get(),
        )
    }
}
