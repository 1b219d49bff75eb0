/*
 * Builds a ProfileUseCase from a configRepository resolved by its declared type in the Koin scope,
 * ignoring parameters.
 */
package app.di

import er.ProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileUseCaseDefinition {
    val instance: (Scope, ParametersHolder) -> ProfileUseCase = { s, _ ->
        ProfileUseCase(
            configRepository = s.get(),
        )
    }
}
