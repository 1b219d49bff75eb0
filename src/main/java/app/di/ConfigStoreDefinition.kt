/*
 * Creates a ConfigStore for Koin, pulling its single constructor argument from the resolving
 * scope.
 */
package app.di

import data.ConfigStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigStoreDefinition : Function2<Scope, ParametersHolder, ConfigStore> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigStore {
        return ConfigStore(scope.get())
    }
}
