/*
 * Builds a SearchUseCase over the scope's ProductsRepository;
 * CustomBottomListsDialogViewModelDefinition looks up this type for its userListRepository
 * argument.
 */
package app.di

import mr.SearchUseCase
import app.config2.ProductsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedSearchServiceDefinition {
    val instance: (Scope, ParametersHolder) -> SearchUseCase = { scope, _ ->
        SearchUseCase(productsRepository = scope.get(ProductsRepository::class, null, null))
    }
}
