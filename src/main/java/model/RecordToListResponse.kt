package model

import com.google.gson.annotations.SerializedName

/**
 * A record added to or removed from a patron's list; creationDate is epoch milliseconds.
 */
data class RecordToListResponse(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("listId") val listId: Int? = null,
    @SerializedName("resourceId") val resourceId: String? = null,
    @SerializedName("creationDate") val creationDate: Long? = null
)
