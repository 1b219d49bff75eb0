/*
 * Koin definition object producing a fresh client.ConfigUseCase on each invocation, ignoring the
 * passed parameters.
 */
package app.di

import app.config2.ConfigClientRepository
import client.ConfigUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Typed as Function2 over Scope and ParametersHolder so it can serve as a Koin definition.
 */
internal object ScopedConfigUseCaseDefinition2 : Function2<Scope, ParametersHolder, ConfigUseCase> {
    /**
     * ConfigUseCase wraps ConfigClientRepository, not MainRepository, resolved from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ConfigUseCase = ConfigUseCase(scope.get<ConfigClientRepository>())
}
