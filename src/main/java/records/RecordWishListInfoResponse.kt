package records

import com.google.gson.annotations.SerializedName

/**
 * The patron's list a record belongs to, as a record carries it.
 */
data class RecordWishListInfoResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("privateList") val privateList: Boolean? = null,
    @SerializedName("coversList") val coversList: List<String>? = null
)
