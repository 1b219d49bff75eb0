package app.di

import mr.SearchUseCase
import app.config2.ProductsRepository

internal object ScopedSearchAltServiceDefinition {
    /**
     * Builds the same SearchUseCase as ScopedSearchServiceDefinition; the second lambda argument
     * is unused.
     */
    val instance: (pz.a_2, mz.a_2) -> SearchUseCase = { scope, _ ->
        SearchUseCase(productsRepository = scope.f(ProductsRepository::class, null, null))
    }
}
