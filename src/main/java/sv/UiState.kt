package sv

import app.model.FormQuestionDTO
import app.onboarding.model.OnboardingResponse

/**
 * The onboarding questionnaire's screen: the intro (with the patron's name) or the questions, one
 * page each plus the end page; responseMap holds each question's answer by the question's id.
 * close ends the screen; completed tells a sent form apart from a close or a skip.
 */
data class UiState(
    val userName: String = "",
    val isIntro: Boolean = false,
    val applyInterests: Boolean = false,
    val showQuestions: Boolean = false,
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val questions: List<FormQuestionDTO> = emptyList(),
    val responses: List<OnboardingResponse> = emptyList(),
    val responseMap: Map<Int, Pair<OnboardingResponse, FormQuestionDTO>> = emptyMap(),
    val page: Int = 0,
    val enableBack: Boolean = false,
    val isLastPage: Boolean = false,
    val canContinue: Boolean = false,
    val close: Boolean = false,
    val completed: Boolean = false
) {
    /** The library asks every patron for their interests: no close, no "never show again", no back. */
    val isMandatory get() = applyInterests
    val currentPage get() = page
    val isFinished get() = close
    val showIntro get() = isIntro
    val showSave get() = isLastPage
    val showReturn get() = enableBack
}
