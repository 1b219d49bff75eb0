package follow

import com.google.gson.annotations.SerializedName

/**
 * An author the patron follows; the author's name is its key. creationDate is epoch
 * milliseconds.
 */
data class FollowedAuthor(
    @SerializedName("id") val id: String? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("creationDate") val creationDate: Long? = null
)
