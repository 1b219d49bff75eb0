/*
 * Creates a SettingsRepository, imported here as PreferencesRepository, over UserSettings,
 * imported as PrefsDataSource. Both aliases are local names, so Koin resolves and returns the
 * original types.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.UserSettings as PrefsDataSource
import app.config2.SettingsRepository as PreferencesRepository

internal class PreferencesRepositoryDefinition internal constructor() :
  Function2<Scope, ParametersHolder, PreferencesRepository> {
  override fun invoke(scope: Scope, it: ParametersHolder): PreferencesRepository = PreferencesRepository(scope.get<PrefsDataSource>(null, null))

  companion object {
    val instance = PreferencesRepositoryDefinition()
  }
}
