// Stand-in for the library's server (its statistics' endpoints): the session patron's use of each
// kind of resource, worked out from the reading kept on the patron in a LibraryStore, for
// LibraryDispatcher.
package libraryserver

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * The statistics of the patron given as user (the session's): over the patron's reading of one
 * format (ebook when it names none), the titles, the time in seconds, the minutes in each hour of
 * the day (the hour each reading began in) and, for e-books, the pages read and pages per hour.
 */
class StatisticsEndpoints(private val server: LibraryDispatcher) {

    /** The answer to the route, or null when it is none of the statistics' endpoints. */
    fun dispatch(request: RecordedRequest, route: String, session: Session?): MockResponse? {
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

    private companion object {
        val STATS = Regex("GET /Admin/rest/v1/StatisticsExternal/(readings|audio|video|scorm)/stats")
        val FORMATS = mapOf("readings" to "ebook", "audio" to "audio", "video" to "video", "scorm" to "scorm")
    }
}
