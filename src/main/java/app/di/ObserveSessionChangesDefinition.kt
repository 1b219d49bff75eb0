/*
 * Builds an ObserveSessionChanges use case around a repository resolved from the Koin scope,
 * without reading any parameters.
 */
package app.di

import usecases.ObserveSessionChanges
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ObserveSessionChangesDefinition {
    val instance: (Scope, ParametersHolder) -> ObserveSessionChanges = { s, _ ->
        ObserveSessionChanges(
            repository = s.get()
        )
    }
}
