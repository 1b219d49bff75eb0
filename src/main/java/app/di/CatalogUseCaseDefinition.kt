/*
 * Supplies a Koin definition lambda that builds a CatalogUseCase from a scope-resolved repository
 * and ignores parameters.
 */
package app.di

import catalog.CatalogUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CatalogUseCaseDefinition {
    val instance: (Scope, ParametersHolder) -> CatalogUseCase = { s, _ ->
        CatalogUseCase(
            repository = s.get(),
        )
    }
}
