package challenges

import com.google.gson.annotations.SerializedName

/**
 * A challenge set by the library: its goal (total), its period, the records that count for it
 * (titles) and whether it is running or over. Dates are epoch milliseconds.
 */
data class Challenge(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("infoType") val infoType: String? = null,
    @SerializedName("total") val total: Int? = null,
    @SerializedName("pageSize") val pageSize: Int? = null,
    @SerializedName("startTime") val startTime: Long? = null,
    @SerializedName("endTime") val endTime: Long? = null,
    @SerializedName("titles") val titles: List<TitlesChallenge>? = null,
    @SerializedName("active") val active: Boolean? = null,
    @SerializedName("finished") val finished: Boolean? = null,
    @SerializedName("progress") val progress: Int? = null,
    @SerializedName("createdBy") val createdBy: String? = null
)
