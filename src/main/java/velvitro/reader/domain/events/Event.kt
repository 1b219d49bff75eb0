package velvitro.reader.domain.events

import java.util.Date

/**
 * An event of the library's calendar. reminder is the patron's reminder for it, null when none
 * is set; recordId is the catalogue's title the event is about, null when none.
 */
data class Event(
    val id: String,
    val title: String,
    val description: String,
    val startDate: Date?,
    val endDate: Date?,
    val allDay: Boolean,
    val reminder: ReminderTime? = null,
    val recordId: String? = null
)
