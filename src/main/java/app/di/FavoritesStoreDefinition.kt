/*
 * Creates a FavoritesStore for Koin, pulling its single constructor argument from the resolving
 * scope.
 */
package app.di

import favorites.FavoritesStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavoritesStoreDefinition : Function2<Scope, ParametersHolder, FavoritesStore> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoritesStore {
        return FavoritesStore(scope.get())
    }
}
