/*
 * Builds GetPatronInfo over the unqualified LibraryRepository from the scope, exactly as
 * GetPatronInfoFactory, GetPatronInfoFactory2 and GetPatronInfoFactory4 do; params is ignored.
 */
package app.di

import app.config2.LibraryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetPatronInfo

internal object GetPatronInfoFactory3 : Function2<Scope, ParametersHolder, GetPatronInfo> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetPatronInfo {
        val repository: LibraryRepository = scope.get(LibraryRepository::class, null, null)
        return GetPatronInfo(repository)
    }
}
