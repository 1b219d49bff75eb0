package app.di

import app.config2.LibraryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetPatronInfo

/**
 * Produces GetPatronInfo, identical to AccountFactory, GetPatronInfoFactory3, GetPatronInfoFactory4 and
 * GetPatronInfoFactory; params is ignored.
 */
internal object GetPatronInfoFactory2 : Function2<Scope, ParametersHolder, GetPatronInfo> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetPatronInfo {
        val repository: LibraryRepository = scope.get(LibraryRepository::class, null, null)
        return GetPatronInfo(repository)
    }
}
