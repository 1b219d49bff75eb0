/*
 * Builds a ConfigSettingsUseCase whose configStore comes from the Koin scope; the ParametersHolder
 * argument goes unused.
 */
package app.di

import mq.ConfigSettingsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigSettingsUseCaseDefinition {
    val instance: (Scope, ParametersHolder) -> ConfigSettingsUseCase = { s, _ ->
        ConfigSettingsUseCase(
            configStore = s.get(),
        )
    }
}
