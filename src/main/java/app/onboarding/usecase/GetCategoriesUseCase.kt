/*
 * Returns the repository's categories, passing the call through unchanged.
 */
package app.onboarding.usecase

import app.config2.OnboardingRepository

class GetCategoriesUseCase(private val repository: OnboardingRepository) {
    fun getCategories() = repository.getCategories()
}
