package records

import com.google.gson.annotations.SerializedName

/**
 * A co-author of a record and the role in it, as a record carries it.
 */
data class ContributorResponse(
    @SerializedName("name") val name: String? = null,
    @SerializedName("role") val role: String? = null
)
