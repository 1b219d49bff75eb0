/*
 * Requests the questions for a page, passing the refresh flag to the repository.
 */
package app.onboarding.usecase

import app.config2.OnboardingRepository

class GetQuestionsUseCase(private val repository: OnboardingRepository) {
    fun getQuestions(page: Int, refresh: Boolean) = repository.getQuestions(page, refresh)
}
