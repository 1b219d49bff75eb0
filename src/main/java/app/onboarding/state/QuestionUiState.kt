package app.onboarding.state

import app.model.FormQuestionDTO
import app.model.FormResponseDTO

/**
 * One question of the onboarding: the answers of the level shown (items), the depth of that level
 * (index), the branch answers opened to reach it (chain); flag only makes each new state differ.
 */
data class QuestionUiState(
    val question: FormQuestionDTO,
    val items: List<FormResponseDTO> = emptyList(),
    val index: Int = 0,
    val chain: MutableList<FormResponseDTO> = mutableListOf(),
    val flag: Boolean = false
) {
    val responses get() = items
}
