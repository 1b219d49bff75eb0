/*
 * Builds a GetConfigClientUseCase around the ConfigClientRepository resolved from the Koin scope;
 * the use case gets no other dependency from here.
 */
package app.di

import app.client.GetConfigClientUseCase
import app.config2.ConfigClientRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetConfigClientUseCaseProvider : Function2<Scope, ParametersHolder, GetConfigClientUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): GetConfigClientUseCase {
        return GetConfigClientUseCase(scope.get<ConfigClientRepository>())
    }
}
