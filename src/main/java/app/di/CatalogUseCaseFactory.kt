/*
 * Builds a new CatalogUseCase on each call from the LibraryRepository that the Koin scope resolves
 * without qualifier or parameters; params is never read.
 */
package app.di

import app.config2.LibraryRepository
import catalog.CatalogUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CatalogUseCaseFactory : Function2<Scope, ParametersHolder, CatalogUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): CatalogUseCase {
        val repository: LibraryRepository = scope.get(LibraryRepository::class, null, null)
        return CatalogUseCase(repository)
    }
}
