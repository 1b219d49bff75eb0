/*
 * Builds an IsConfigured use case, fetching its repository from the Koin scope by type.
 */
package app.di

import usecases.IsConfigured
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsConfiguredDefinition {
    val instance: (Scope, ParametersHolder) -> IsConfigured = { s, _ ->
        IsConfigured(
            repository = s.get(),
        )
    }
}
