/*
 * Reports whether the repository says the feature is enabled, with no extra logic.
 */
package app.onboarding.domain

import app.config2.OnboardingDataRepository

class IsFeatureEnabledUseCase(
    private val repository: OnboardingDataRepository
) {
    fun isFeatureEnabled(): Boolean {
        return repository.isFeatureEnabled()
    }
}
