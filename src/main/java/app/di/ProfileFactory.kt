/*
 * Koin definition function that resolves the unqualified FavoritesRepository from the scope and
 * wraps it in a ProfileUseCase on each invoke; params are never consulted.
 */
package app.di

import app.config2.FavoritesRepository
import lists.ProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileFactory : Function2<Scope, ParametersHolder, ProfileUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ProfileUseCase {
        val repository: FavoritesRepository = scope.get(FavoritesRepository::class, null, null)
        return ProfileUseCase(repository)
    }
}
