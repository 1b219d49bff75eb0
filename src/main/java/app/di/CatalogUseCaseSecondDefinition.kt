/*
 * Builds a CatalogUseCase the same way as CatalogUseCaseDefinition: it resolves the repository
 * from the scope and ignores parameters.
 */
package app.di

import catalog.CatalogUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CatalogUseCaseSecondDefinition {
    val instance: (Scope, ParametersHolder) -> CatalogUseCase = { s, _ ->
        CatalogUseCase(
            repository = s.get(),
        )
    }
}
