/*
 * Koin factory that builds a CatalogSyncUseCase over the RecordsRepository resolved from the scope
 * it is given.
 */
package app.di

import app.config2.RecordsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import catalog.CatalogSyncUseCase

internal object ScopedCatalogSyncUseCaseDefinition : Function2<Scope, ParametersHolder, CatalogSyncUseCase> {
	override fun invoke(scope: Scope, params: ParametersHolder): CatalogSyncUseCase {
		// Koin throws here if no RecordsRepository is visible from this scope.
		return CatalogSyncUseCase(scope.get<RecordsRepository>()
		)
	}
}
