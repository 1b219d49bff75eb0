package events

import velvitro.reader.domain.events.Event

/**
 * The events of the library's calendar in a period, in the server's order.
 */
data class EventsCalendar(
    val events: List<Event>
)
