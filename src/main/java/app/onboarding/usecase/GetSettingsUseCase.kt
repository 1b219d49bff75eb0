/*
 * Returns the repository's settings, passing the call through unchanged.
 */
package app.onboarding.usecase

import app.config2.OnboardingRepository

class GetSettingsUseCase(private val repository: OnboardingRepository) {
    fun getSettings() = repository.getSettings()
}
