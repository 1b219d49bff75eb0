/*
 * Each call returns a new LibraryService around the LibraryRepository resolved in the scope with
 * null qualifier and parameters; params goes unused.
 */
package app.di

import app.config2.LibraryRepository
import library.LibraryService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LibraryServiceProvider : (Scope, ParametersHolder) -> LibraryService {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        LibraryService(scope.get<LibraryRepository>(LibraryRepository::class, null, null))
}
