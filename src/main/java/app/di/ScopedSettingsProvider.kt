/*
 * Creates a SettingsUseCase over the CoreRepository resolved from the given Koin scope, ignoring
 * call parameters.
 */
package app.di

import bookshelf.SettingsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.CoreRepository

internal val ScopedSettingsProvider : (Scope,ParametersHolder)->SettingsUseCase = { s, _ ->
    SettingsUseCase(s.get(CoreRepository::class))
}
