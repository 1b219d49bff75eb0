/*
 * Creates a ProfileRepository that wraps a configRepository looked up by its declared type in the
 * Koin scope.
 */
package app.di

import er.ProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileRepositoryDefinition {
    val instance: (Scope, ParametersHolder) -> ProfileRepository = { s, _ ->
        ProfileRepository(
            configRepository = s.get(),
        )
    }
}
