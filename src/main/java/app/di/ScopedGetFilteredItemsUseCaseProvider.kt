/*
 * Provider lambda that builds GetFilteredItemsUseCase over the DataRepository from package
 * repository, resolved from the given scope.
 */
package app.di

import app.onboarding.domain.GetFilteredItemsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.DataRepository

internal val ScopedGetFilteredItemsUseCaseProvider : (Scope,ParametersHolder)->GetFilteredItemsUseCase = { s, _ ->
    GetFilteredItemsUseCase(s.get(DataRepository::class))
}
