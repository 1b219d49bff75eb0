// Stand-in for the library's server (its events' endpoint): the events of the library's calendar,
// kept on the Library in a LibraryStore, for LibraryDispatcher.
package libraryserver

import okhttp3.mockwebserver.MockResponse
import java.util.TimeZone

/**
 * The library's coming events (those not yet ended), by their start: each with its id, title,
 * description, allDay, the catalogue's title it is about (recordId, where it has one) and its startDate and endDate in epoch milliseconds, worked out from the
 * event's inDays (days from today), startHour (in the timezone query, else the server's) and
 * minutes. Needs that patron's session and a known timezone.
 */
class EventsEndpoints(private val server: LibraryDispatcher) {

    /** The answer to the route, or null when it is not the events' endpoint. */
    fun dispatch(library: Library, request: okhttp3.mockwebserver.RecordedRequest, route: String, session: Session?): MockResponse? {
        val match = EVENTS.matchEntire(route) ?: return null
        if (session?.patron?.id != match.groupValues[1]) return server.error(if (session == null) 401 else 403, "Not the patron's")
        val zone = request.requestUrl!!.queryParameter("timezone")?.let { id ->
            TimeZone.getTimeZone(id).takeIf { it.id == id } ?: return server.error(400, "Unknown timezone $id")
        } ?: TimeZone.getDefault()
        val now = System.currentTimeMillis()
        return server.json(mapOf("events" to library.events.orEmpty().map { e ->
            val start = java.util.Calendar.getInstance(zone).apply {
                add(java.util.Calendar.DAY_OF_YEAR, e["inDays"].asInt)
                set(java.util.Calendar.HOUR_OF_DAY, e["startHour"].asInt)
                set(java.util.Calendar.MINUTE, 0); set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
            }.timeInMillis
            mapOf(
                "id" to e["id"].asString, "title" to e["title"].asString, "description" to e["description"].asString,
                "startDate" to start, "endDate" to start + e["minutes"].asLong * 60_000, "allDay" to e["allDay"].asBoolean,
                "recordId" to e["recordId"]?.asString
            )
        }.filter { it["endDate"] as Long > now }.sortedBy { it["startDate"] as Long }))
    }

    private companion object {
        val EVENTS = Regex("GET /opac/api/v2/patrons/([^/]+)/events")
    }
}
