/*
 * Creates a ConfigClientInteractor constructed with the ConfigClientRepository from the Koin
 * scope; resolution throws if that repository has no definition.
 */
package app.di

import app.config2.ConfigClientRepository
import clientconfig.ConfigClientInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal fun Scope.ScopedConfigClientInteractorDefinition(params: ParametersHolder): ConfigClientInteractor =
    ConfigClientInteractor(
        get<ConfigClientRepository>()
    )
