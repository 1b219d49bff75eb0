/*
 * Serializable form question that carries its ordered list of possible responses.
 */
package app.model

import java.io.Serializable

/**
 * Only id is var, so it alone can be reassigned after construction.
 */
data class FormQuestionDTO(var id: Int,
                           val order: Int = 0,
                           val type: String = "",
                           val title: String = "",
                           val description: String = "",
                           val formResponseDTOList: List<FormResponseDTO> = emptyList(),
                           val multiple: Boolean = false) : Serializable
