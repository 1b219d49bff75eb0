/*
 * Builds a ConfigSynchronizer from the same three scope lookups, in the same order, that
 * ConfigManagerProvider uses: ConfigRepository, ConfigClientRepository under its ConfigClient
 * alias, then ConfigService. params is not read.
 */
package app.di

import app.config2.ConfigClientRepository as ConfigClient
import app.config2.ConfigRepository
import config.ConfigService
import config.ConfigSynchronizer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigSynchronizerProvider : (Scope, ParametersHolder) -> ConfigSynchronizer {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        ConfigSynchronizer(
            scope.get<ConfigRepository>(ConfigRepository::class, null, null),
            scope.get<ConfigClient>(ConfigClient::class, null, null),
            scope.get<ConfigService>(ConfigService::class, null, null)
        )
}
