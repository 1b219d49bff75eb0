/*
 * Builds an IsFeatureEnabledUseCase from the scope's OnboardingDataRepository, reached through the
 * local alias UserInfoRepository. GetOptionsUseCaseDefinition resolves that same binding the same
 * way.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config2.OnboardingDataRepository as UserInfoRepository
import app.onboarding.domain.IsFeatureEnabledUseCase

internal class IsFeatureEnabledUseCaseDefinition internal constructor() :
  Function2<Scope, ParametersHolder, IsFeatureEnabledUseCase> {
  override fun invoke(scope: Scope, it: ParametersHolder): IsFeatureEnabledUseCase =
    IsFeatureEnabledUseCase(scope.get<UserInfoRepository>(null, null))

  companion object {
    val instance = IsFeatureEnabledUseCaseDefinition()
  }
}
