package app.di

import mr.SearchUseCase
import app.config2.ProductsRepository

internal object ScopedSearchServiceDefinition {
    /**
     * Builds the same SearchUseCase as ScopedSearchAltServiceDefinition; the second argument is
     * ignored.
     */
    val instance: (pz.a_2, mz.a_2) -> SearchUseCase = { scope, _ ->
        SearchUseCase(productsRepository = scope.f(ProductsRepository::class, null, null))
    }
}
