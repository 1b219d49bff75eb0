/*
 * Builds a ConfigLoader for Koin from its one constructor dependency, resolved from the scope by
 * inferred type.
 */
package app.di

import config.ConfigLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigLoaderDefinition : Function2<Scope, ParametersHolder, config.ConfigLoader> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigLoader {
        return ConfigLoader(scope.get())
    }
}
