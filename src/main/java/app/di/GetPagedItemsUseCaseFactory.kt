/*
 * Builds GetPagedItemsUseCase from VelvitroRepository passed by position.
 * FactoryGetPagedItemsUseCaseProvider builds the same type from CoreRepository by name, so the two
 * give use cases over different repositories.
 */
package app.di

import app.config2.VelvitroRepository
import app.feed.usecases.GetPagedItemsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Supplies GetPagedItemsUseCase, which JalroDexDetailViewModelFactory requests by type,
 * backed by the default VelvitroRepository.
 */
internal object GetPagedItemsUseCaseFactory : Function2<Scope, ParametersHolder, GetPagedItemsUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetPagedItemsUseCase {
        val repository: VelvitroRepository = scope.get(VelvitroRepository::class, null, null)
        return GetPagedItemsUseCase(repository)
    }
}
