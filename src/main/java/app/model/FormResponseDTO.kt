/*
 * Serializable form answer that can hold nested answers, forming a tree.
 */
package app.model

import java.io.Serializable

/**
 * id and selected are var, so selection can change in place.
 */
data class FormResponseDTO(var id: Int,
                           val order: Int = 0,
                           val uuid: String = "",
                           val text: String = "",
                           var selected: Boolean = false,
                           val formResponseDTOList: List<FormResponseDTO> = emptyList()) : Serializable
