package er

import app.config2.OnboardingRepository
import app.onboarding.model.OnboardingResponse

/** The library's questionnaire, all of its pages. */
class LoadOnboardingQuestionsUseCase(private val repository: OnboardingRepository) {
    operator fun invoke() = repository.getQuestions(0, true)
}

/** The answers the patron gave before, all of them. */
class LoadOnboardingResponsesUseCase(private val repository: OnboardingRepository) {
    operator fun invoke() = repository.getResponses(0, true)
}

/** Sends the patron's answers, one per question. */
class SendResponseUseCase(private val repository: OnboardingRepository) {
    operator fun invoke(responses: List<OnboardingResponse>) = repository.sendResponses(responses)
}

/** Tells the server the patron wants the questionnaire never shown again. */
class SkipOnboardingQuestionsUseCase(private val repository: OnboardingRepository) {
    operator fun invoke() = repository.skip()
}
