/*
 * Creates a GetFavoritesUseCase wired to a repository that the Koin scope resolves by the
 * constructor's declared type.
 */
package app.di

import app.favorites.usecases.GetFavoritesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetFavoritesUseCaseDefinition {
    val instance: (Scope, ParametersHolder) -> GetFavoritesUseCase = { s, _ ->
        GetFavoritesUseCase(
            repository = s.get(),
        )
    }
}
