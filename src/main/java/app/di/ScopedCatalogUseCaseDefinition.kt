/*
 * Koin factory that builds CatalogUseCase over the scope's RecordsRepository; the parameters
 * holder is never read.
 */
package app.di

import app.config2.RecordsRepository
import catalog.CatalogUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedCatalogUseCaseDefinition : Function2<Scope, ParametersHolder, CatalogUseCase> {
	override fun invoke(scope: Scope, params: ParametersHolder): CatalogUseCase {
		// Koin throws here if RecordsRepository is not registered.
		return CatalogUseCase(scope.get<RecordsRepository>()
		)
	}
}
