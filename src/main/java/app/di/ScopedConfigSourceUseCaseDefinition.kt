/*
 * Creates a ConfigSourceUseCase constructed with the ConfigSource that the Koin scope resolves,
 * requested explicitly by type.
 */
package app.di

import app.config2.ConfigSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.ConfigSourceUseCase

internal fun Scope.ScopedConfigSourceUseCaseDefinition(params: ParametersHolder): ConfigSourceUseCase =
    ConfigSourceUseCase(
        get<ConfigSource>()
    )
