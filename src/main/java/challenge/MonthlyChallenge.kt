package challenge

/**
 * The patron's own monthly goal, this month's progress and the records that counted.
 */
data class MonthlyChallenge(
    val id: String,
    val goal: Int,
    val progress: Int,
    val total: Int,
    val creationDate: Long,
    val titles: List<TitlesChallenge>
)
