package hold

import com.google.gson.annotations.SerializedName

/** A hold as the server answers a request on it. */
data class HoldInfo(@SerializedName("id") val id: String? = null)
