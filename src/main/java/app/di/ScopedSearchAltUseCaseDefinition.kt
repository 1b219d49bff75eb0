package app.di

import mr.SearchAltUseCase
import app.config2.ProductsRepository

internal object ScopedSearchAltUseCaseDefinition {
    /**
     * Each call builds a new SearchAltUseCase from a ProductsRepository lookup; the second
     * argument is ignored.
     */
    val instance: (pz.a_2, mz.a_2) -> SearchAltUseCase = { scope, _ ->
        SearchAltUseCase(productsRepository = scope.f(ProductsRepository::class, null, null))
    }
}
