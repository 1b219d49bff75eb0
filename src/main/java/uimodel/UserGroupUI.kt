/*
 * Holds one group's texts, image, times won, progress, goal and recurrence for display.
 */
package uimodel

import domain.BookItem

data class UserGroupUI(
    val id: Int,
    val title: String,
    val description: String,
    val image: String,
    val timesWon: Int,
    val progress: Int,
    val goal: Int,
    val recurrence: BookItem.Recurrence
)
