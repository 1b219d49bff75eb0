/*
 * Creates a ConfigClientUseCase over the ConfigClientRepository resolved from the Koin scope;
 * resolution throws when no definition for it exists.
 */
package app.di

import app.config2.ConfigClientRepository
import clientconfig.ConfigClientUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal fun Scope.ScopedConfigClientUseCaseDefinition(params: ParametersHolder): ConfigClientUseCase {
    return ConfigClientUseCase(
        get<ConfigClientRepository>()
    )
}
