/*
 * Creates PreferencesSource over app.config2.SettingsRepository, imported as
 * PreferencesRepository. That alias is not the app.config2.PreferencesRepository used by
 * FactorySetPersistedFlagDefinition.
 */
package app.di

import app.config2.SettingsRepository as PreferencesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import preferences.PreferencesSource

internal object FactoryPreferencesSourceDefinition : Function2<Scope, ParametersHolder, PreferencesSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): PreferencesSource = PreferencesSource(scope.get<PreferencesRepository>())
}
