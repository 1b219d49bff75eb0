/*
 * Koin factory that builds GetOnboardingConfigUseCase over the OnboardingStore resolved from the
 * given scope, ignoring the parameters holder.
 */
package app.di

import app.config2.OnboardingStore
import app.onboarding.domain.GetOnboardingConfigUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedGetOnboardingConfigUseCaseDefinition : Function2<Scope, ParametersHolder, GetOnboardingConfigUseCase> {
	override fun invoke(scope: Scope, params: ParametersHolder): GetOnboardingConfigUseCase {
		// Koin throws here if OnboardingStore has no binding visible from this scope.
		return GetOnboardingConfigUseCase(scope.get<OnboardingStore>()
		)
	}
}
