/*
 * Koin factory that builds ObserveDownloadsUseCase over the RecordsRepository resolved from the
 * given scope; the parameters are ignored.
 */
package app.di

import app.config2.RecordsRepository
import bookshelf.usecases.ObserveDownloadsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedObserveDownloadsUseCaseDefinition : Function2<Scope, ParametersHolder, ObserveDownloadsUseCase> {
	override fun invoke(scope: Scope, params: ParametersHolder): ObserveDownloadsUseCase {
		// Koin throws here if no RecordsRepository is bound.
		return ObserveDownloadsUseCase(scope.get<RecordsRepository>()
		)
	}
}
