/*
 * Koin factory that builds FloatMapUseCase over the ConfigStore resolved from the scope; the
 * parameters are ignored.
 */
package app.di

import app.config2.ConfigStore
import app.domain.usecase.FloatMapUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedFloatMapUseCaseDefinition : Function2<Scope, ParametersHolder, FloatMapUseCase> {
	override fun invoke(scope: Scope, params: ParametersHolder): FloatMapUseCase {
		// Koin throws here if no ConfigStore is bound.
		return FloatMapUseCase(scope.get<ConfigStore>()
		)
	}
}
