package app.di

import app.config2.SettingsRepository as PreferencesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import preferences.PreferencesSource

internal object FactoryDefinitionWa : Function2<Scope, ParametersHolder, PreferencesSource> {
    /**
     * PreferencesSource is built over PreferencesRepository; each call returns a fresh instance.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): PreferencesSource = PreferencesSource(p1.get<PreferencesRepository>())
}
