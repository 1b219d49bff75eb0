package io

import com.google.gson.annotations.SerializedName

/** The state of a title's copy for the patron, with the server's message about it. */
data class CopyStatus(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null
)
