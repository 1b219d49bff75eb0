/*
 * Provides the FavoriteLookup type by returning the favoritesDao property of the AppDatabase
 * resolved from the scope, so consumers request FavoriteLookup rather than a dao type.
 */
package app.di

import favorites.FavoriteLookup
import velvitro.reader.base.view.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavoritesDaoProvider : Function2<Scope, ParametersHolder, FavoriteLookup> {
    override fun invoke(
        single: Scope,
        params: ParametersHolder,
    ): FavoriteLookup {
        return single.get<AppDatabase>().favoritesDao
    }
}
