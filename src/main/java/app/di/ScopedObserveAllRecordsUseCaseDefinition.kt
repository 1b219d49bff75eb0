/*
 * Koin factory that builds ObserveAllRecordsUseCase over the RecordsRepository resolved from the
 * given scope; the parameters are ignored.
 */
package app.di

import app.config2.RecordsRepository
import bookshelf.usecases.ObserveAllRecordsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedObserveAllRecordsUseCaseDefinition : Function2<Scope, ParametersHolder, ObserveAllRecordsUseCase> {
	override fun invoke(scope: Scope, params: ParametersHolder): ObserveAllRecordsUseCase {
		// Koin throws here if no RecordsRepository is bound.
		return ObserveAllRecordsUseCase(scope.get<RecordsRepository>()
		)
	}
}
