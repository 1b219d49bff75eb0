/*
 * Builds a ConfigSyncer for Koin, taking its single dependency from the scope and ignoring any
 * call parameters.
 */
package app.di

import config.ConfigSyncer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigSyncerDefinition : Function2<Scope, ParametersHolder, config.ConfigSyncer> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigSyncer {
        return ConfigSyncer(scope.get())
    }
}
