package challenges

import com.google.gson.annotations.SerializedName

/**
 * The patron's own daily goal, today's progress and the past days; creationDate is epoch
 * milliseconds.
 */
data class DailyChallenge(
    @SerializedName("id") val id: String? = null,
    @SerializedName("goal") val goal: Int? = null,
    @SerializedName("progress") val progress: Int? = null,
    @SerializedName("creationDate") val creationDate: Long? = null,
    @SerializedName("days") val days: List<PastDaysChallenge>? = null
)
