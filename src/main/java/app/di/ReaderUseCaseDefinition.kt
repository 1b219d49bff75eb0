/*
 * Builds a ReaderUseCase whose getFontsUseCase dependency is resolved from the Koin scope.
 */
package app.di

import dr.ReaderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReaderUseCaseDefinition {
    val instance: (Scope, ParametersHolder) -> ReaderUseCase = { s, _ ->
        ReaderUseCase(
            getFontsUseCase = s.get(),
        )
    }
}
