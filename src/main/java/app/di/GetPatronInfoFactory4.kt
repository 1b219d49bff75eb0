/*
 * Same construction as GetPatronInfoFactory3: resolve LibraryRepository from the scope with null
 * qualifier and parameters, then return a new GetPatronInfo around it.
 */
package app.di

import app.config2.LibraryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetPatronInfo

internal object GetPatronInfoFactory4 : Function2<Scope, ParametersHolder, GetPatronInfo> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetPatronInfo {
        val repository: LibraryRepository = scope.get(LibraryRepository::class, null, null)
        return GetPatronInfo(repository)
    }
}
