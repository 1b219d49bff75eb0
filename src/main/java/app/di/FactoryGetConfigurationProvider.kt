/*
 * Each call yields a new GetConfiguration over the unqualified ConfigRepository found in the
 * scope; the ParametersHolder argument is not used.
 */
package app.di

import app.config2.ConfigRepository
import interactors.GetConfiguration
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryGetConfigurationProvider : (Scope, ParametersHolder) -> GetConfiguration {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        GetConfiguration(scope.get<ConfigRepository>(ConfigRepository::class, null, null))
}
