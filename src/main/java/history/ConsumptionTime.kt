package history

import com.google.gson.annotations.SerializedName

/**
 * Time the patron spent on a record since the requested moment; null when the server has none.
 */
data class ConsumptionTime(
    @SerializedName("recordId") val recordId: String = "",
    @SerializedName("time") val time: Long? = null
)
