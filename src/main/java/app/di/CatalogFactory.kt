package app.di

import app.config2.LibraryRepository
import catalog.CatalogUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Same construction as CatalogUseCaseFactory: a CatalogUseCase over the default LibraryRepository,
 * ignoring params.
 */
internal object CatalogFactory : Function2<Scope, ParametersHolder, CatalogUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): CatalogUseCase {
        val repository: LibraryRepository = scope.get(LibraryRepository::class, null, null)
        return CatalogUseCase(repository)
    }
}
