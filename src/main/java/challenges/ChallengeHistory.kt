package challenges

import com.google.gson.annotations.SerializedName

/**
 * A page of the library's past challenges.
 */
data class ChallengeHistory(
    @SerializedName("total") val total: Int? = null,
    @SerializedName("history") val history: List<Challenge>? = null
)
