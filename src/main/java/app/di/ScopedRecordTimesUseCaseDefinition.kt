/*
 * Koin factory function: each call wraps the scope's ConfigStore in a new RecordTimesUseCase and
 * ignores the parameters holder.
 */
package app.di

import app.config2.ConfigStore
import app.domain.usecase.RecordTimesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * RecordTimesUseCase depends on ConfigStore, the same dependency FloatMapUseCase uses.
 */
internal object ScopedRecordTimesUseCaseDefinition : Function2<Scope, ParametersHolder, RecordTimesUseCase> {
	override fun invoke(scope: Scope, params: ParametersHolder): RecordTimesUseCase {
		// Throws if ConfigStore has no definition reachable from this scope.
		return RecordTimesUseCase(scope.get<ConfigStore>()
		)
	}
}
