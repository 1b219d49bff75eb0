// Stand-in for the library's server (its statistics' endpoints): the session patron's use of each
// kind of resource, worked out from the reading kept on the patron in a LibraryStore, and the
// sessions of reading, listening and viewing the app sends, added to that reading; for
// LibraryDispatcher.
package libraryserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * The statistics of the patron given as user (the session's): over the patron's reading of one
 * format (ebook when it names none), the titles, the time in seconds, the minutes in each hour of
 * the day (the hour each reading began in) and, for e-books, the pages read and pages per hour.
 * A session sent (a title, opened and closed at epoch milliseconds) becomes a reading of its
 * format, begun at its opening; a later report of the same session (same title and opening)
 * replaces the earlier one.
 */
class StatisticsEndpoints(private val store: LibraryStore, private val server: LibraryDispatcher) {

    /** The answer to the route, or null when it is none of the statistics' endpoints. */
    fun dispatch(request: RecordedRequest, route: String, session: Session?): MockResponse? {
        UPLOAD.matchEntire(route)?.let { return upload(request, it.groupValues[1], session) }
        val format = STATS.matchEntire(route)?.groupValues?.get(1) ?: return null
        val patron = session?.patron ?: return server.error(401, "Not logged in")
        if (request.requestUrl!!.queryParameter("user") != patron.id) return server.error(403, "Another patron")
        val read = patron.reading.orEmpty().filter { (it["format"]?.asString ?: "ebook") == FORMATS[format] }
        val minutes = read.sumOf { it["minutes"].asInt }
        val hours = (0 until 24).map { h -> read.filter { (it["hour"]?.asInt ?: 0) == h }.sumOf { it["minutes"].asInt } }
        val answer = mutableMapOf<String, Any>(
            "totalTitles" to read.distinctBy { it["recordId"].asString }.size,
            "totalTime" to minutes * 60L,
            "hours" to hours
        )
        if (format == "readings") {
            val pages = read.sumOf { it["pages"]?.asInt ?: 0 }
            answer["totalPages"] = pages
            answer["pagesPerHour"] = if (minutes == 0) 0 else pages * 60 / minutes
        }
        return server.json(answer)
    }

    private fun upload(request: RecordedRequest, format: String, session: Session?): MockResponse {
        if (store.takeRefusedUpload()) return server.error(503, "Statistics unavailable")
        val patron = session?.patron ?: return server.error(401, "Not logged in")
        val event = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        val recordId = event["recordId"].asString
        val opened = Instant.ofEpochMilli(event["dateOpen"].asLong)
        val reading = JsonObject().apply {
            addProperty("recordId", recordId)
            add("title", session.library.title(recordId)?.get("title"))
            addProperty("daysAgo", ChronoUnit.DAYS.between(opened, Instant.now()))
            addProperty("minutes", (event["dateClose"].asLong - opened.toEpochMilli()) / 60_000)
            addProperty("finished", false)
            addProperty("format", FORMATS.getValue(format))
            addProperty("hour", opened.atZone(ZoneId.systemDefault()).hour)
            addProperty("dateOpen", opened.toEpochMilli())
        }
        patron.reading = patron.reading.orEmpty().filterNot {
            it["recordId"].asString == recordId && it["dateOpen"]?.asLong == opened.toEpochMilli()
        } + reading
        return MockResponse()
    }

    private companion object {
        val UPLOAD = Regex("POST /Admin/rest/v1/StatisticsExternal/(readings|audio|video)/stats_offline")
        val STATS = Regex("GET /Admin/rest/v1/StatisticsExternal/(readings|audio|video|scorm)/stats")
        val FORMATS = mapOf("readings" to "ebook", "audio" to "audio", "video" to "video", "scorm" to "scorm")
    }
}
