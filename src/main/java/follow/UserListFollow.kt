package follow

import app.library.model.UserListResponse
import com.google.gson.annotations.SerializedName

/**
 * The patron's following of another patron's list, with that list.
 */
data class UserListFollow(
    @SerializedName("id") val id: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("creationDate") val creationDate: Long? = null,
    @SerializedName("userList") val userList: UserListResponse? = null
)
