package challenge

/**
 * The patron's own daily goal, today's progress and the past days.
 */
data class DailyChallenge(
    val id: String,
    val goal: Int,
    val progress: Int,
    val creationDate: Long,
    val days: List<PastDaysChallenge>
)
