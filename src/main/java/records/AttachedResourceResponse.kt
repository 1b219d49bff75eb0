package records

import com.google.gson.annotations.SerializedName

/**
 * A file attached to a record (guide, exercises ...), as a record carries it.
 */
data class AttachedResourceResponse(
    @SerializedName("name") val name: String? = null,
    @SerializedName("url") val url: String? = null
)
