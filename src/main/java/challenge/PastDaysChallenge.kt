package challenge

/**
 * A day of the daily challenge (yyyy-MM-dd) and the minutes read on it (completed).
 */
data class PastDaysChallenge(
    val date: String,
    val completed: Float
)
