/*
 * Builds a SearchAltUseCase, not a SearchUseCase, over the scope's ProductsRepository, the
 * repository shared with both SearchUseCase definitions and with GetPatronInfo.
 */
package app.di

import mr.SearchAltUseCase
import app.config2.ProductsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedSearchAltUseCaseDefinition {
    val instance: (Scope, ParametersHolder) -> SearchAltUseCase = { scope, _ ->
        SearchAltUseCase(productsRepository = scope.get(ProductsRepository::class, null, null))
    }
}
