/*
 * Koin definition function that resolves the unqualified LibraryRepository from the scope and
 * wraps it in a new GetPatronInfo on each invoke, ignoring params.
 */
package app.di

import app.config2.LibraryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetPatronInfo

internal object AccountFactory : Function2<Scope, ParametersHolder, GetPatronInfo> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetPatronInfo {
        val repository: LibraryRepository = scope.get(LibraryRepository::class, null, null)
        return GetPatronInfo(repository)
    }
}
