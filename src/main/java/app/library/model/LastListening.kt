package app.library.model

import com.google.gson.annotations.SerializedName

/**
 * The patron's last position in a medium, as the player's position endpoint keeps it: chapter,
 * position within it, overall percentage and the time it was saved (epoch milliseconds).
 */
data class LastListening(
    @SerializedName("id") val id: String? = null,
    @SerializedName("mediaId") val mediaId: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("chapter") val chapter: String? = null,
    @SerializedName("position") val position: String? = null,
    @SerializedName("percentage") val percentage: Double? = null,
    @SerializedName("date") val date: Long? = null
)
