/*
 * Exposes the repository's option invitations as a flow, called directly as useCase().
 */
package app.onboarding.domain

import app.config2.OnboardingDataRepository
import app.invitations.Invitation
import kotlinx.coroutines.flow.Flow

class GetOptionsUseCase(
    private val repository: OnboardingDataRepository
) {

    operator fun invoke(): Flow<List<Invitation>> {
        return repository.getOptions()
    }
}
