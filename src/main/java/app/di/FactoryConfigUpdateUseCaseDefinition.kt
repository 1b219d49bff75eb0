/*
 * Creates a ConfigUpdateUseCase on each call, giving it the ConfigRepository that the scope
 * resolves by reified type; params stays unread.
 */
package app.di

import app.config2.ConfigRepository
import configuration.ConfigUpdateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryConfigUpdateUseCaseDefinition : Function2<Scope, ParametersHolder, ConfigUpdateUseCase> {
	override fun invoke(scope: Scope, params: ParametersHolder): ConfigUpdateUseCase {
		return ConfigUpdateUseCase(scope.get<ConfigRepository>()
		)
	}
}
