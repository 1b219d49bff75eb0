package challenges

import com.google.gson.annotations.SerializedName

/**
 * The library's active challenges: the one for everybody and the one assigned to the patron.
 */
data class ActiveChallenges(
    @SerializedName("globalChallenge") val globalChallenge: Challenge? = null,
    @SerializedName("assignedChallenge") val assignedChallenge: Challenge? = null
)
