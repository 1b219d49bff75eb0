package app.di

import app.config2.LibraryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetPatronInfo

/**
 * Produces GetPatronInfo, identical to AccountFactory, HistoryFactory, LibraryFactory and
 * BrowseFactory; params is ignored.
 */
internal object FavoritesFactory : Function2<Scope, ParametersHolder, GetPatronInfo> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetPatronInfo {
        val repository: LibraryRepository = scope.get(LibraryRepository::class, null, null)
        return GetPatronInfo(repository)
    }
}
