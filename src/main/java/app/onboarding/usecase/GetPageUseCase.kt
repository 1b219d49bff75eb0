/*
 * Requests a page from the repository; omitted arguments default to 1 and 8.
 */
package app.onboarding.usecase

import app.config2.OnboardingRepository

class GetPageUseCase(private val repository: OnboardingRepository) {
    fun getPage(category: Int = 1, page: Int = 8) = repository.getPage(category, page)
}
