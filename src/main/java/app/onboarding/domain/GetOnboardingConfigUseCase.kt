/*
 * Returns the onboarding configuration straight from the repository, adding nothing of its own.
 */
package app.onboarding.domain

import app.config2.OnboardingDataRepository
import app.onboarding.model.OnboardingConfig

class GetOnboardingConfigUseCase(
    private val repository: OnboardingDataRepository
) {
    fun getOnboardingConfig(): OnboardingConfig {
        return repository.getOnboardingConfig()
    }
}
