package events

import app.data.DataSource
import velvitro.reader.domain.events.Event

/**
 * The library's events, from its server.
 */
class EventsRepository(private val dataSource: DataSource) {

    /** The patron's coming events; timeZone is already URL-encoded, as the service takes it. */
    suspend fun getEvents(patronId: String, timeZone: String): List<Event> =
        dataSource.getEventsCalendar(patronId, timeZone).events
}
