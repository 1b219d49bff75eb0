package app.di

import app.config2.LibraryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetPatronInfo

/**
 * Same output as AccountFactory and GetPatronInfoFactory4: GetPatronInfo over LibraryRepository, params
 * ignored.
 */
internal object GetPatronInfoFactory : Function2<Scope, ParametersHolder, GetPatronInfo> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetPatronInfo {
        val repository: LibraryRepository = scope.get(LibraryRepository::class, null, null)
        return GetPatronInfo(repository)
    }
}
