/*
 * Exposes a flow of the repository's answered state for the given question id.
 */
package app.onboarding.domain

import app.config2.OnboardingDataRepository
import kotlinx.coroutines.flow.Flow

class IsQuestionAnsweredUseCase(
    private val repository: OnboardingDataRepository
) {
    fun isQuestionAnswered(id: Int): Flow<Boolean> {
        return repository.isQuestionAnswered(id)
    }
}
