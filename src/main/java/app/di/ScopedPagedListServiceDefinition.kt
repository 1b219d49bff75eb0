package app.di

import app.config2.PagedListRepository
import app.domain.usecase.PagedListUseCase

internal object ScopedPagedListServiceDefinition {
    /**
     * Each call builds a new PagedListUseCase from a PagedListRepository lookup; the second
     * argument is ignored.
     */
    val instance: (pz.a_2, mz.a_2) -> PagedListUseCase = { scope, _ ->
        PagedListUseCase(productsRepository = scope.f(PagedListRepository::class, null, null))
    }
}
