package statistics

import com.google.gson.annotations.SerializedName

/**
 * A listening or viewing session kept offline, sent later: the chapter and how far the patron got
 * in a loan between opening and closing it (epoch milliseconds).
 */
data class AudioEventsOfflineRequest(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("recordId") val recordId: String? = null,
    @SerializedName("loanId") val loanId: String? = null,
    @SerializedName("chapter") val chapter: String? = null,
    @SerializedName("percentageRead") val percentageRead: Double? = null,
    @SerializedName("dateOpen") val dateOpen: Long? = null,
    @SerializedName("dateClose") val dateClose: Long? = null
)
