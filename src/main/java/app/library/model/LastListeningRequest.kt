package app.library.model

import com.google.gson.annotations.SerializedName

/**
 * Body that updates a saved position: the new chapter, position, percentage and time.
 */
data class LastListeningRequest(
    @SerializedName("chapter") val chapter: String? = null,
    @SerializedName("position") val position: String? = null,
    @SerializedName("percentage") val percentage: Double? = null,
    @SerializedName("date") val date: Long? = null
)
