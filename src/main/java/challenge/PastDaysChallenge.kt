package challenge

/**
 * A day of the daily challenge (epoch milliseconds) and whether its goal was reached.
 */
data class PastDaysChallenge(
    val date: Long,
    val completed: Boolean
)
