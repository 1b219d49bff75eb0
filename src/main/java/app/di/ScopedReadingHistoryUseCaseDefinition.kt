/*
 * Koin factory that builds ReadingHistoryUseCase over the RecordsRepository resolved from the
 * scope; the parameters are ignored.
 */
package app.di

import app.config2.RecordsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import history.ReadingHistoryUseCase

internal object ScopedReadingHistoryUseCaseDefinition : Function2<Scope, ParametersHolder, ReadingHistoryUseCase> {
	override fun invoke(scope: Scope, params: ParametersHolder): ReadingHistoryUseCase {
		// Koin throws here if no RecordsRepository is bound.
		return ReadingHistoryUseCase(scope.get<RecordsRepository>()
		)
	}
}
