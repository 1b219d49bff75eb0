package challenge

/**
 * A challenge set by the library: the goal (total) the patron works towards, its period (epoch
 * milliseconds) and the records that count for it.
 */
data class AdminChallenge(
    val id: String,
    val infoType: ChallengeInfoType?,
    val total: Int,
    val pageSize: Int,
    val startTime: Long,
    val endTime: Long,
    val challenges: List<TitlesChallenge>?,
    val description: String,
    val active: Boolean,
    val finished: Boolean
)
