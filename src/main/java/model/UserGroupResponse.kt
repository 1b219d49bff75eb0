package model

import com.google.gson.annotations.SerializedName

/**
 * The groups the patron belongs to and the ones the patron owns.
 */
data class UserGroupResponse(
    @SerializedName("belongedGroups") val belongedGroups: List<GroupResponse>? = null,
    @SerializedName("ownedGroups") val ownedGroups: List<GroupResponse>? = null
)
