/*
 * Provider lambda that builds ConfigSyncUseCase over the ConfigClientRepository resolved from the
 * given scope.
 */
package app.di

import config.ConfigSyncUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config2.ConfigClientRepository

internal val ScopedConfigSyncUseCaseProvider : (Scope,ParametersHolder)->ConfigSyncUseCase = { s, _ ->
    ConfigSyncUseCase(s.get(ConfigClientRepository::class))
}
