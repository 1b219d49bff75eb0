/*
 * Holds an activity item type with its value, amount and subtotal.
 */
package uimodel

import domain.ActivityItem

data class ActivityStatUI(
    val type: ActivityItem.Type,
    val value: Int,
    val amount: Int,
    val subtotal: Int
)
