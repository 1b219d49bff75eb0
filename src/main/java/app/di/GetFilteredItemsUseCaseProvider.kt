/*
 * Wraps the OnboardingRepository resolved from the Koin scope in a new GetFilteredItemsUseCase,
 * the same repository type GetOnboardingConfigUseCaseProvider requests.
 */
package app.di

import app.config2.OnboardingRepository
import app.onboarding.domain.GetFilteredItemsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetFilteredItemsUseCaseProvider : Function2<Scope, ParametersHolder, GetFilteredItemsUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): GetFilteredItemsUseCase {
        return GetFilteredItemsUseCase(scope.get<OnboardingRepository>())
    }
}
