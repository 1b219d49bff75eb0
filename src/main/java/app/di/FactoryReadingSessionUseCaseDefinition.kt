/*
 * Constructs a ReadingSessionUseCase on each call, giving it the ReadingProgressRepository that
 * the scope resolves by reified type; params is not read.
 */
package app.di

import app.config2.ReadingProgressRepository
import reading.ReadingSessionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryReadingSessionUseCaseDefinition : Function2<Scope, ParametersHolder, ReadingSessionUseCase> {
	override fun invoke(scope: Scope, params: ParametersHolder): ReadingSessionUseCase {
		return ReadingSessionUseCase(scope.get<ReadingProgressRepository>()
		)
	}
}
