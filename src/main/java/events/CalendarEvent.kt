package events

import com.google.gson.annotations.SerializedName

/**
 * An event of the library's calendar; dates are epoch milliseconds.
 */
data class CalendarEvent(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("startDate") val startDate: Long? = null,
    @SerializedName("endDate") val endDate: Long? = null,
    @SerializedName("allDay") val allDay: Boolean? = null,
    @SerializedName("recordId") val recordId: String? = null
)
