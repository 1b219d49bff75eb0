/*
 * Wraps the scope's ClientSettingsRepository in a new GetCategoriesUseCase each time Koin runs
 * this definition, looking the repository up by type alone.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config2.ClientSettingsRepository
import app.onboarding.usecase.GetCategoriesUseCase

internal class GetCategoriesUseCaseDefinition internal constructor() :
  Function2<Scope, ParametersHolder, GetCategoriesUseCase> {
  override fun invoke(scope: Scope, it: ParametersHolder): GetCategoriesUseCase =
    GetCategoriesUseCase(scope.get<ClientSettingsRepository>(null, null))

  companion object {
    val instance = GetCategoriesUseCaseDefinition()
  }
}
