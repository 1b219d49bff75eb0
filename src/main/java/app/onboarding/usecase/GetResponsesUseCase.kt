/*
 * Requests the responses for a page, passing the refresh flag to the repository.
 */
package app.onboarding.usecase

import app.config2.OnboardingRepository

class GetResponsesUseCase(private val repository: OnboardingRepository) {
    fun getResponses(page: Int, refresh: Boolean) = repository.getResponses(page, refresh)
}
