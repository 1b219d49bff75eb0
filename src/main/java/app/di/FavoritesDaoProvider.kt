package app.di

import app.favorites.FavoriteLookup
import velvitro.reader.base.view.AppDatabase
import org.koin.core.scope.Scope

internal object FavoritesDaoProvider : Function2<Scope, mz.a_2, FavoriteLookup> {
    override fun invoke(
        single: Scope,
        params: mz.a_2,
    ): FavoriteLookup {
        // The favoritesDao property is exposed to callers as a FavoriteLookup.
        return single.get<AppDatabase>().favoritesDao
    }
}
