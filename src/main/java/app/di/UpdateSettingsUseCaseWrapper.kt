/*
 * Koin factory that builds UpdateSettingsUseCase over the scope's SettingsRepository.
 */
package app.di

import app.config2.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.UpdateSettingsUseCase

/**
 * Being an object that implements the function type, it can be passed wherever a (Scope,
 * ParametersHolder) factory is expected.
 */
internal object UpdateSettingsUseCaseWrapper : (Scope, ParametersHolder) -> UpdateSettingsUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        UpdateSettingsUseCase(scope.get<SettingsRepository>(SettingsRepository::class, null, null))
}
