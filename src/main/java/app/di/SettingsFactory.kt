/*
 * Koin definition function that resolves the unqualified VelvitroRepository from the scope and
 * returns a SettingsUseCase built on it for each invoke; params is never read.
 */
package app.di

import app.config2.VelvitroRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.SettingsUseCase

internal object SettingsFactory : Function2<Scope, ParametersHolder, SettingsUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): SettingsUseCase {
        val repository: VelvitroRepository = scope.get(VelvitroRepository::class, null, null)
        return SettingsUseCase(repository)
    }
}
