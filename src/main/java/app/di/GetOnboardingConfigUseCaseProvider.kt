package app.di

import app.config2.OnboardingRepository
import app.onboarding.domain.GetOnboardingConfigUseCase
import org.koin.core.scope.Scope

/**
 * Resolves OnboardingRepository from the scope; resolution fails if no definition is registered.
 */
internal object GetOnboardingConfigUseCaseProvider : Function2<Scope, mz.a_2, GetOnboardingConfigUseCase> {
    override fun invoke(
        scope: Scope,
        params: mz.a_2,
    ): GetOnboardingConfigUseCase {
        return GetOnboardingConfigUseCase(scope.get<OnboardingRepository>())
    }
}
