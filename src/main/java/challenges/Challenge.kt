package challenges

import com.google.gson.annotations.SerializedName

/**
 * A challenge set by the library: its goal, the patron's progress and the records it counts.
 * Dates are epoch milliseconds.
 */
data class Challenge(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("infoType") val infoType: String? = null,
    @SerializedName("goal") val goal: Int? = null,
    @SerializedName("progress") val progress: Int? = null,
    @SerializedName("createdBy") val createdBy: String? = null,
    @SerializedName("creationDate") val creationDate: Long? = null,
    @SerializedName("endDate") val endDate: Long? = null,
    @SerializedName("records") val records: List<String>? = null
)
