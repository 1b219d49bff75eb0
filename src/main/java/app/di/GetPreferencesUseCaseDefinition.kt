/*
 * Builds a GetPreferencesUseCase from UserSettings, imported under the alias PrefsDataSource. The
 * alias is local only, so the lookup still targets the UserSettings binding.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.UserSettings as PrefsDataSource
import preferences.GetPreferencesUseCase

internal class GetPreferencesUseCaseDefinition internal constructor() :
  Function2<Scope, ParametersHolder, GetPreferencesUseCase> {
  override fun invoke(scope: Scope, it: ParametersHolder): GetPreferencesUseCase =
    GetPreferencesUseCase(scope.get<PrefsDataSource>(null, null))

  companion object {
    val instance = GetPreferencesUseCaseDefinition()
  }
}
