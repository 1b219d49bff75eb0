package events

import com.google.gson.annotations.SerializedName

/**
 * The events of the library's calendar in the requested period.
 */
data class CalendarEvents(
    @SerializedName("events") val events: List<CalendarEvent>? = null
)
