package challenges

import com.google.gson.annotations.SerializedName

/**
 * The patron's own monthly goal and this month's progress; creationDate is epoch milliseconds.
 */
data class MonthlyChallenge(
    @SerializedName("id") val id: String? = null,
    @SerializedName("goal") val goal: Int? = null,
    @SerializedName("progress") val progress: Int? = null,
    @SerializedName("creationDate") val creationDate: Long? = null
)
