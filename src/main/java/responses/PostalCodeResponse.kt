package responses

import com.google.gson.annotations.SerializedName

/** The server's answer to a postal code check: its zone and the places it belongs to. */
class PostalCodeResponse(
    @SerializedName("zone") val zone: String? = null,
    @SerializedName("commune") val commune: String? = null,
    @SerializedName("province") val province: String? = null,
    @SerializedName("region") val region: String? = null,
    @SerializedName("city") val city: String? = null
)
