package follow

import com.google.gson.annotations.SerializedName

/**
 * A page of the lists the patron follows.
 */
data class FollowedUserList(
    @SerializedName("total") val total: Int? = null,
    @SerializedName("items") val items: List<UserListFollow> = emptyList()
)
