/*
 * Koin definition function that builds a new ClientConfigUseCase from the scope's
 * ConfigClientRepository each time it is invoked.
 */
package app.di

import authentication.ClientConfigUseCase
import app.config2.ConfigClientRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ClientConfigUseCase reads from ConfigClientRepository; LoginViewModelDefinition2 also requests
 * this use case.
 */
internal object ScopedClientConfigUseCaseDefinition : Function2<Scope, ParametersHolder, ClientConfigUseCase> {
	override fun invoke(scope: Scope, params: ParametersHolder): ClientConfigUseCase {
		// Resolution throws if no ConfigClientRepository is registered; the parameters are unused.
		return ClientConfigUseCase(scope.get<ConfigClientRepository>()
		)
	}
}
