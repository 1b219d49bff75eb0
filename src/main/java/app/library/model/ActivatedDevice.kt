package app.library.model

import com.google.gson.annotations.SerializedName

/**
 * A device registered to the patron's account. Dates are epoch milliseconds.
 */
data class ActivatedDevice(
    @SerializedName("id") val id: String? = null,
    @SerializedName("deviceId") val deviceId: String? = null,
    @SerializedName("deviceName") val deviceName: String? = null,
    @SerializedName("deviceModel") val deviceModel: String? = null,
    @SerializedName("clientCode") val clientCode: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("active") val active: Boolean? = null,
    @SerializedName("createdDate") val createdDate: Long? = null,
    @SerializedName("modificationDate") val modificationDate: Long? = null
)
