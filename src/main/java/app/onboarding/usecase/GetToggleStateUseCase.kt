/*
 * Returns the repository's toggle state, passing the refresh flag through unchanged.
 */
package app.onboarding.usecase

import app.config2.OnboardingRepository

class GetToggleStateUseCase(private val repository: OnboardingRepository) {
    fun getToggleState(refresh: Boolean) = repository.getToggleState(refresh)
}
