/*
 * Creates a ContentUseCase around a repository resolved by type from the given Koin scope.
 */
package app.di

import gr.ContentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContentUseCaseDefinition {
    val instance: (Scope, ParametersHolder) -> ContentUseCase = { s, _ ->
        ContentUseCase(
            repository = s.get(),
        )
    }
}
