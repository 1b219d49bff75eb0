package os

import com.google.gson.annotations.SerializedName

/**
 * Error reply of the login server; key is one of "KRS-1" to "KRS-5".
 */
data class KrsError(
    @SerializedName("key") val key: String? = null
)
