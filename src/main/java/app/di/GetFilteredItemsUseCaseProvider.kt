package app.di

import app.config2.OnboardingRepository
import app.onboarding.domain.GetFilteredItemsUseCase
import org.koin.core.scope.Scope

/**
 * Builds the use case from the scope's OnboardingRepository; Koin throws if none is registered.
 */
internal object GetFilteredItemsUseCaseProvider : Function2<Scope, mz.a_2, GetFilteredItemsUseCase> {
    override fun invoke(
        scope: Scope,
        params: mz.a_2,
    ): GetFilteredItemsUseCase {
        return GetFilteredItemsUseCase(scope.get<OnboardingRepository>())
    }
}
