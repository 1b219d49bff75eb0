/*
 * Builds the PagedListUseCase type that HistoryViewModelDefinition looks up for
 * groupedHistoryUseCase, passing the scope's PagedListRepository under the productsRepository
 * parameter name.
 */
package app.di

import app.config2.PagedListRepository
import app.domain.usecase.PagedListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedPagedListServiceDefinition {
    val instance: (Scope, ParametersHolder) -> PagedListUseCase = { scope, _ ->
        PagedListUseCase(productsRepository = scope.get(PagedListRepository::class, null, null))
    }
}
