package findaway

import com.google.gson.annotations.SerializedName

/**
 * A Findaway session; sessionId is null when the reply carries none.
 */
data class FindAwaySession(
    @SerializedName("session_id") val sessionId: String? = null
)
