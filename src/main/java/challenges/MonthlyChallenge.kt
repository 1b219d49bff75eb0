package challenges

import com.google.gson.annotations.SerializedName

/**
 * The patron's own monthly goal, this month's progress, its total and the records that counted;
 * creationDate is epoch milliseconds.
 */
data class MonthlyChallenge(
    @SerializedName("id") val id: String? = null,
    @SerializedName("goal") val goal: Int? = null,
    @SerializedName("progress") val progress: Int? = null,
    @SerializedName("creationDate") val creationDate: Long? = null,
    @SerializedName("total") val total: Int? = null,
    @SerializedName("titles") val titles: List<TitlesChallenge>? = null
)
