/*
 * Koin definition function that builds a ConfigUseCase around the unqualified ConfigRepository
 * resolved from the scope; the injection parameters are never read.
 */
package app.di

import app.config2.ConfigRepository
import configuration.ConfigUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigFactory : Function2<Scope, ParametersHolder, ConfigUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        ConfigUseCase(scope.get(ConfigRepository::class, null, null))
}
