/*
 * Creates GetSettingsUseCase over the app.config2.SettingsRepository resolved from the scope
 * without qualifier or parameters; params is not read.
 */
package app.di

import app.config2.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.GetSettingsUseCase

internal object GetSettingsUseCaseWrapper : (Scope, ParametersHolder) -> GetSettingsUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        GetSettingsUseCase(scope.get<SettingsRepository>(SettingsRepository::class, null, null))
}
