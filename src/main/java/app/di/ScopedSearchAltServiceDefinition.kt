/*
 * Builds a SearchUseCase from the scope's ProductsRepository, identical in construction to
 * ScopedSearchServiceDefinition; only the name of the holding object differs.
 */
package app.di

import mr.SearchUseCase
import app.config2.ProductsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedSearchAltServiceDefinition {
    val instance: (Scope, ParametersHolder) -> SearchUseCase = { scope, _ ->
        SearchUseCase(productsRepository = scope.get(ProductsRepository::class, null, null))
    }
}
