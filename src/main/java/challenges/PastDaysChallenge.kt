package challenges

import com.google.gson.annotations.SerializedName

/**
 * A past day of the daily challenge (epoch milliseconds) and whether its goal was reached.
 */
data class PastDaysChallenge(
    @SerializedName("date") val date: Long? = null,
    @SerializedName("completed") val completed: Boolean? = null
)
