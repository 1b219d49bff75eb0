/*
 * Builds GetPagedItemsUseCase, resolving its single argument by type from the Koin scope.
 */
package app.di

import app.feed.usecases.GetPagedItemsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ScopedGetPagedItemsUseCaseDefinition: Scope.(ParametersHolder) -> GetPagedItemsUseCase = {
    GetPagedItemsUseCase(get())
}
