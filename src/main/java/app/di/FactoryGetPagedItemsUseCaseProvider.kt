/*
 * A lambda shaped like a Koin definition that resolves CoreRepository from the scope, passes it as
 * repository, and ignores params.
 */
package app.di

import app.feed.usecases.GetPagedItemsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.CoreRepository

internal val FactoryGetPagedItemsUseCaseProvider : (Scope,ParametersHolder)->GetPagedItemsUseCase = { s, _ ->
    GetPagedItemsUseCase(repository = s.get(CoreRepository::class))
}
