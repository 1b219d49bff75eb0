/*
 * Provider lambda that builds GetItemsUseCase over the scope's AppRepository; the parameters are
 * discarded.
 */
package app.di

import app.usecase2.GetItemsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config2.AppRepository

internal val ScopedGetItemsUseCaseProvider : (Scope,ParametersHolder)->GetItemsUseCase = { s, _ ->
    GetItemsUseCase(s.get(AppRepository::class))
}
