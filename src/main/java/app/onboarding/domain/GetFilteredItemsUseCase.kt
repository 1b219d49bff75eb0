/*
 * Returns the repository's filtered onboarding items as a list.
 */
package app.onboarding.domain

import app.config2.OnboardingDataRepository
import app.onboarding.model.OnboardingFilteredItem

class GetFilteredItemsUseCase(
    private val repository: OnboardingDataRepository
) {
    /**
     * The refresh flag is passed on unchanged, so the repository alone decides what refreshing
     * means.
     */
    fun getFilteredItems(refresh: Boolean): List<OnboardingFilteredItem> {
        return repository.getFilteredItems(refresh)
    }
}
