package challenges

import com.google.gson.annotations.SerializedName

/**
 * A day of the daily challenge (yyyy-MM-dd) and the minutes read on it.
 */
data class PastDaysChallenge(
    @SerializedName("date") val date: String? = null,
    @SerializedName("minutes") val minutes: Float? = null
)
