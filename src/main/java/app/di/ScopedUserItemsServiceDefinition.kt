/*
 * Builds GetUserItemsUseCase over FavoritesRepository; the import alias renames it
 * UserItemsRepository only within this file, so Koin still resolves it by the FavoritesRepository
 * class.
 */
package app.di

import app.favorites.usecases.GetUserItemsUseCase
import app.config2.FavoritesRepository as UserItemsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedUserItemsServiceDefinition {
    val instance: (Scope, ParametersHolder) -> GetUserItemsUseCase = { scope, _ ->
        GetUserItemsUseCase(repository = scope.get(UserItemsRepository::class, null, null))
    }
}
