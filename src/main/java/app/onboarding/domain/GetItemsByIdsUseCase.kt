/*
 * Exposes the repository's invitations for a list of ids as a flow.
 */
package app.onboarding.domain

import app.config2.OnboardingDataRepository
import app.invitations.Invitation
import kotlinx.coroutines.flow.Flow

class GetItemsByIdsUseCase(
    private val repository: OnboardingDataRepository
) {

    /**
     * Being an operator, it is called directly on the instance, as in useCase(ids).
     */
    operator fun invoke(list: List<String>): Flow<List<Invitation>> {
        return repository.getItemsByIds(list)
    }
}
