package app.onboarding.domain

import app.config2.OnboardingDataRepository
import app.onboarding.model.OnboardingOption
import kotlinx.coroutines.flow.Flow

class GetItemsByIdsUseCase(
    private val repository: OnboardingDataRepository
) {

    /**
     * Ids pass through unchanged; empty or duplicate lists are left to the repository.
     */
    operator fun invoke(list: List<String>): Flow<List<OnboardingOption>> {
        return repository.getItemsByIds(list)
    }
}
