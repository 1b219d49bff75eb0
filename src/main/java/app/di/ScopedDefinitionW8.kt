package app.di

import app.config2.ConfigClientRepository
import client.ConfigUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedDefinitionW8 : Function2<Scope, ParametersHolder, ConfigUseCase> {
    /**
     * ConfigUseCase wraps ConfigClientRepository, not MainRepository, resolved from the scope.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ConfigUseCase = ConfigUseCase(p1.get<ConfigClientRepository>())
}
