package history

import app.model.AvailabilityRecord
import com.google.gson.annotations.SerializedName

/**
 * A record in the patron's history: what it was, how it was used and when (epoch milliseconds),
 * and whether it can be opened now (its availability).
 */
data class HistoryItem(
    @SerializedName("recordId") val recordId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("cover") val cover: String? = null,
    @SerializedName("format") val format: String? = null,
    @SerializedName("iconId") val iconId: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("startTime") val startTime: Long? = null,
    @SerializedName("endTime") val endTime: Long? = null,
    @SerializedName("issueDate") val issueDate: String? = null,
    @SerializedName("rssRhId") val rssRhId: String? = null,
    @SerializedName("urlCertificate") val urlCertificate: String? = null,
    @SerializedName("container") val container: Boolean? = null,
    @SerializedName("learningExperience") val learningExperience: Boolean? = null,
    @SerializedName("availability") val availability: AvailabilityRecord? = null
)
