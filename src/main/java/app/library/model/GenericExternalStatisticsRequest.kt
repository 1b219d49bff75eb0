/*
 * Carries a statistics payload for Gson to serialize. Every field is an optional string under its
 * own key, so dates, ids and the user agent all travel as text.
 */
package app.library.model

import com.google.gson.annotations.SerializedName

data class GenericExternalStatisticsRequest(
    @SerializedName("type") var type: String? = null,
    @SerializedName("resourceId") var resourceId: String? = null,
    @SerializedName("source") var source: String? = null,
    @SerializedName("timeZone") var timeZone: String? = null,
    @SerializedName("userAgent") var userAgent: String? = null,
    @SerializedName("userId") var userId: String? = null,
    @SerializedName("dateOpen") var dateOpen: String? = null,
    @SerializedName("dateClose") var dateClose: String? = null
)
