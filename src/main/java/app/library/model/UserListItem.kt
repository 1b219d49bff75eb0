package app.library.model

import com.google.gson.annotations.SerializedName
import records.Record

/**
 * A record kept in a patron's list; creationDate is epoch milliseconds.
 */
data class UserListItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("resourceId") val resourceId: String? = null,
    @SerializedName("creationDate") val creationDate: Long? = null,
    @SerializedName("record") val record: Record? = null
)
