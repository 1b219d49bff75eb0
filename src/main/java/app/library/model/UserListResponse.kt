/*
 * Holds a user's list as Gson parses it, with its items, selected cover index and follower data.
 */
package app.library.model

import com.google.gson.annotations.SerializedName

/**
 * The followed property reads the JSON key followedByActiveUser instead of its own name; only id,
 * userId and name are not nullable.
 */
data class UserListResponse(
    @SerializedName("id")
    var id: Int,

    @SerializedName("userId")
    var userId: String,

    @SerializedName("name")
    var name: String,

    @SerializedName("description")
    var description: String?,

    @SerializedName("privateList")
    var privateList: Boolean?,

    @SerializedName("visits")
    var visits: Int?,

    @SerializedName("creationDate")
    var creationDate: Long?,

    @SerializedName("items")
    var items: List<UserListItem>?,

    @SerializedName("selectedCoverIdx")
    var selectedCoverIdx: Int?,

    @SerializedName("followers")
    var followers: Int?,

    @SerializedName("followedByActiveUser")
    var followed: Boolean?,
)
