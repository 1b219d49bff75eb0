/*
 * Builds a SessionStore for Koin around the ConfigClientRepository, imported as ConfigClient and
 * resolved from the same scope.
 */
package app.di

import app.config2.ConfigClientRepository as ConfigClient
import config.SessionStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionProvider : (Scope, ParametersHolder) -> SessionStore {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        SessionStore(scope.get<ConfigClient>(ConfigClient::class, null, null))
}
