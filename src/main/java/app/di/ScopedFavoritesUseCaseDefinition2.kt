/*
 * Builds a FavoritesUseCase from a single dependency fetched from the Koin scope.
 */
package app.di

import favorites.FavoritesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ScopedFavoritesUseCaseDefinition: Scope.(ParametersHolder) -> FavoritesUseCase = {
    FavoritesUseCase(get())
}
