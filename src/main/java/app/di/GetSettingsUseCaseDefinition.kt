/*
 * Creates a GetSettingsUseCase over the scope's ClientSettingsRepository, the same binding
 * GetCategoriesUseCaseDefinition uses, resolved by type without a qualifier or parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config2.ClientSettingsRepository
import app.onboarding.usecase.GetSettingsUseCase

internal class GetSettingsUseCaseDefinition internal constructor() :
  Function2<Scope, ParametersHolder, GetSettingsUseCase> {
  override fun invoke(scope: Scope, it: ParametersHolder): GetSettingsUseCase =
    GetSettingsUseCase(scope.get<ClientSettingsRepository>(null, null))

  companion object {
    val instance = GetSettingsUseCaseDefinition()
  }
}
