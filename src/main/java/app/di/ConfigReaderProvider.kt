/*
 * Makes a ConfigReader over the ConfigClientRepository, imported as ConfigClient, that the scope
 * resolves with no qualifier; params is ignored.
 */
package app.di

import app.config2.ConfigClientRepository as ConfigClient
import config.ConfigReader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigReaderProvider : (Scope, ParametersHolder) -> ConfigReader {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        ConfigReader(scope.get<ConfigClient>(ConfigClient::class, null, null))
}
