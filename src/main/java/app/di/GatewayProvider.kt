/*
 * Builds a Gateway for Koin from the ConfigClientRepository, imported here as ConfigClient and
 * resolved from the same scope.
 */
package app.di

import app.config2.ConfigClientRepository as ConfigClient
import config.Gateway
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GatewayProvider : (Scope, ParametersHolder) -> Gateway {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        Gateway(scope.get<ConfigClient>(ConfigClient::class, null, null))
}
