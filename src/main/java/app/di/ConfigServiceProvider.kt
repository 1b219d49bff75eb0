/*
 * Each call returns a new ConfigService wrapping the unqualified ConfigClientRepository from the
 * scope, here aliased ConfigClient; params goes unused.
 */
package app.di

import app.config2.ConfigClientRepository as ConfigClient
import config.ConfigService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigServiceProvider : (Scope, ParametersHolder) -> ConfigService {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        ConfigService(scope.get<ConfigClient>(ConfigClient::class, null, null))
}
