/*
 * Builds a ConfigUseCase and passes the scope's ClientLibraryRepository as prefsContract; the
 * parameters holder is ignored, so callers cannot inject values.
 */
package app.di

import cr.ConfigUseCase
import app.config2.ClientLibraryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryConfigServiceDefinition {
    val instance: (Scope, ParametersHolder) -> ConfigUseCase = { scope, _ ->
        ConfigUseCase(prefsContract = scope.get(ClientLibraryRepository::class, null, null))
    }
}
