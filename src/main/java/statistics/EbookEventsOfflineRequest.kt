package statistics

import com.google.gson.annotations.SerializedName

/**
 * A reading session kept offline, sent later: how far the patron read in a loan between opening
 * and closing it (epoch milliseconds).
 */
data class EbookEventsOfflineRequest(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("recordId") val recordId: String? = null,
    @SerializedName("loanId") val loanId: String? = null,
    @SerializedName("percentageRead") val percentageRead: Double? = null,
    @SerializedName("dateOpen") val dateOpen: Long? = null,
    @SerializedName("dateClose") val dateClose: Long? = null
)
