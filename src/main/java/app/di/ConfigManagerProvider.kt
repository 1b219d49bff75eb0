/*
 * Creates a ConfigManager from three dependencies resolved in this order: ConfigRepository, the
 * ConfigClientRepository aliased as ConfigClient, then ConfigService. If any of them has no
 * definition, resolution throws before the ConfigManager is built.
 */
package app.di

import app.config2.ConfigClientRepository as ConfigClient
import app.config2.ConfigRepository
import config.ConfigManager
import config.ConfigService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigManagerProvider : (Scope, ParametersHolder) -> ConfigManager {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        ConfigManager(
            scope.get<ConfigRepository>(ConfigRepository::class, null, null),
            scope.get<ConfigClient>(ConfigClient::class, null, null),
            scope.get<ConfigService>(ConfigService::class, null, null)
        )
}
