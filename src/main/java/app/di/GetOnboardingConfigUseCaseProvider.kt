/*
 * Creates a GetOnboardingConfigUseCase from the scope's OnboardingRepository, the same repository
 * type that GetFilteredItemsUseCaseProvider also resolves for its own use case.
 */
package app.di

import app.config2.OnboardingRepository
import app.onboarding.domain.GetOnboardingConfigUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetOnboardingConfigUseCaseProvider : Function2<Scope, ParametersHolder, GetOnboardingConfigUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): GetOnboardingConfigUseCase {
        return GetOnboardingConfigUseCase(scope.get<OnboardingRepository>())
    }
}
