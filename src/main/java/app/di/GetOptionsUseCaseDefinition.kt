/*
 * Builds a GetOptionsUseCase from the scope's OnboardingDataRepository. The alias
 * UserInfoRepository only renames that type in this file, so Koin looks it up as
 * OnboardingDataRepository.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config2.OnboardingDataRepository as UserInfoRepository
import app.onboarding.domain.GetOptionsUseCase

internal class GetOptionsUseCaseDefinition internal constructor() :
  Function2<Scope, ParametersHolder, GetOptionsUseCase> {
  override fun invoke(scope: Scope, it: ParametersHolder): GetOptionsUseCase =
    GetOptionsUseCase(scope.get<UserInfoRepository>(null, null))

  companion object {
    val instance = GetOptionsUseCaseDefinition()
  }
}
