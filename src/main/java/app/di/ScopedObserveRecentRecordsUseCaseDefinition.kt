/*
 * Koin factory function that, on each invocation, builds a new ObserveRecentRecordsUseCase over
 * the RecordsRepository of the given scope.
 */
package app.di

import app.config2.RecordsRepository
import bookshelf.usecases.ObserveRecentRecordsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ObserveRecentRecordsUseCase wraps RecordsRepository; caller-supplied parameters are not
 * consulted by this definition.
 */
internal object ScopedObserveRecentRecordsUseCaseDefinition : Function2<Scope, ParametersHolder, ObserveRecentRecordsUseCase> {
	override fun invoke(scope: Scope, params: ParametersHolder): ObserveRecentRecordsUseCase {
		// scope.get looks in the passed scope and the scopes linked to it, and throws if none
		// defines RecordsRepository.
		return ObserveRecentRecordsUseCase(scope.get<RecordsRepository>()
		)
	}
}
