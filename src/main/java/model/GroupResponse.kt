package model

import com.google.gson.annotations.SerializedName

/**
 * A group of patrons; creationDate is epoch milliseconds.
 */
data class GroupResponse(
    @SerializedName("groupId") val groupId: String? = null,
    @SerializedName("ownerId") val ownerId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("color") val color: String? = null,
    @SerializedName("memberIdentifiers") val memberIdentifiers: List<String>? = null,
    @SerializedName("creationDate") val creationDate: Long? = null,
    @SerializedName("filters") val filters: List<String>? = null,
    @SerializedName("autoUpdate") val autoUpdate: Boolean? = null
)
