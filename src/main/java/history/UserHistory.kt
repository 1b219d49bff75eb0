package history

import com.google.gson.annotations.SerializedName

/**
 * A page of the patron's history.
 */
data class UserHistory(
    @SerializedName("total") val total: Int? = null,
    @SerializedName("items") val items: List<HistoryItem> = emptyList()
)
