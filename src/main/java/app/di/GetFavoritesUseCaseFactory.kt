/*
 * Builds GetFavoritesUseCase over FavoritesRepository. The FavoritesRepository single shown is
 * declared in listsModule, so that module must be loaded. Each invoke returns a new use case, but
 * they all share that one repository.
 */
package app.di

import app.config2.FavoritesRepository
import app.favorites.usecases.GetFavoritesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Supplies GetFavoritesUseCase, which JalroDexDetailViewModelFactory requests by type, over
 * the default FavoritesRepository.
 */
internal object GetFavoritesUseCaseFactory : Function2<Scope, ParametersHolder, GetFavoritesUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetFavoritesUseCase {
        val repository: FavoritesRepository = scope.get(FavoritesRepository::class, null, null)
        return GetFavoritesUseCase(repository)
    }
}
