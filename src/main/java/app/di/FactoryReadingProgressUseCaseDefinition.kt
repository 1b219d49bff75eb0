/*
 * Builds ReadingProgressUseCase for Koin from the scope's ReadingProgressRepository. Params are
 * never read, so parameters passed at resolution change nothing, and each call returns a new use
 * case.
 */
package app.di

import app.config2.ReadingProgressRepository
import reading.ReadingProgressUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ReadingProgressUseCase shares ReadingProgressRepository with ReadingSessionUseCase built in
 * FactoryReadingSessionUseCaseDefinition.
 */
internal object FactoryReadingProgressUseCaseDefinition : Function2<Scope, ParametersHolder, ReadingProgressUseCase> {
	override fun invoke(scope: Scope, params: ParametersHolder): ReadingProgressUseCase {
		return ReadingProgressUseCase(scope.get<ReadingProgressRepository>()
		)
	}
}
