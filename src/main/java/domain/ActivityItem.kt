package domain

/**
 * One line of a patron's score detail: the points of one kind of activity.
 */
data class ActivityItem(
    val type: Type,
    val value: Int,
    val amount: Int,
    val subtotal: Int
) {
    enum class Type { CHECKOUTS, RATINGS, CONSUMED, COMMENTS }
}
