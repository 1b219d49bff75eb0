/*
 * Reports readiness only when both questions and settings are ready.
 */
package app.onboarding.domain

import app.config2.OnboardingDataRepository

class IsReadyToProceedUseCase(
    private val repository: OnboardingDataRepository
) {
    fun isReadyToProceed(): Boolean {
        // With &&, settings readiness is not queried when the questions are not ready.
        return repository.isQuestionsReady() && repository.isSettingsReady()
    }
}
