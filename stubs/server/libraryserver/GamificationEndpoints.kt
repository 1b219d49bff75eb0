// Stand-in for the library's server (its rankings' and score details' endpoints): the patrons'
// points from their loans and reading, answered from a LibraryStore for LibraryDispatcher.
package libraryserver

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * The points of the patrons, as the library's configuration values each activity (points: a
 * number for checkouts and for consumed): a checkout for each loan and each title of the history,
 * a consumed title for each reading finished. The score details give the session patron's, in a
 * month (yyyy-MM) or overall (no month); the rankings order the patrons of the session patron's
 * centre (the library and its login option) and of the whole platform (every library) by their
 * points, this month and overall, the first ten in slots, with each one's name in usersMap.
 */
class GamificationEndpoints(private val server: LibraryDispatcher, private val store: LibraryStore) {

    /** The answer to the route, or null when it is none of these endpoints. */
    fun dispatch(library: Library, request: RecordedRequest, route: String, session: Session?): MockResponse? {
        val match = ROUTE.matchEntire(route) ?: return null
        val patron = session?.patron ?: return server.error(401, "Not logged in")
        if (match.groupValues[1] != patron.id) return server.error(403, "Another patron")
        if (match.groupValues[2] == "scoreDetail") {
            val month = request.requestUrl!!.queryParameter("month")?.takeIf { it.isNotEmpty() }
            return server.json(activities(library, patron, month).mapValues { (_, points) ->
                mapOf("value" to points.first, "amount" to points.second, "subtotal" to points.first * points.second)
            })
        }
        val thisMonth = monthOf(System.currentTimeMillis())
        val centre = library.patrons.filter { it.loginOption == patron.loginOption }.map { library to it }
        val platform = store.libraries.flatMap { each -> each.patrons.map { each to it } }
        return server.json(mapOf(
            "centerMonth" to ranking(library, centre, thisMonth),
            "centerAlltime" to ranking(library, centre, null),
            "platformMonth" to ranking(library, platform, thisMonth),
            "platformAlltime" to ranking(library, platform, null),
            "usersMap" to platform.associate { it.second.id to it.second.name }
        ))
    }

    private fun ranking(library: Library, patrons: List<Pair<Library, Patron>>, month: String?) = mapOf(
        "clientCode" to library.clientId,
        "totalUsers" to patrons.size,
        "slots" to patrons.map { (each, patron) -> patron to score(each, patron, month) }
            .sortedWith(compareByDescending<Pair<Patron, Int>> { it.second }.thenBy { it.first.name })
            .take(10)
            .mapIndexed { index, (patron, score) -> mapOf("position" to index + 1, "user" to patron.id, "score" to score) }
    )

    private fun score(library: Library, patron: Patron, month: String?) =
        activities(library, patron, month).values.sumOf { it.first * it.second }

    /** Each activity the library scores, with its points and how often the patron did it (in the month, if any). */
    private fun activities(library: Library, patron: Patron, month: String?): Map<String, Pair<Int, Int>> {
        val inMonth = { time: Long -> month == null || monthOf(time) == month }
        val counts = mapOf(
            "checkouts" to (patron.loans.orEmpty() + patron.history.orEmpty()).count { inMonth(it["startTime"].asLong) },
            "consumed" to patron.reading.orEmpty().count { it["finished"].asBoolean && inMonth(daysAgo(it["daysAgo"].asInt)) }
        )
        val points = library.configuration.getAsJsonObject("points") ?: JsonObject()
        return counts.filterKeys { points.has(it) }.mapValues { (kind, count) -> points[kind].asInt to count }
    }

    private fun monthOf(time: Long) = SimpleDateFormat("yyyy-MM").format(Date(time))

    private fun daysAgo(days: Int) = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days.toLong())

    private companion object {
        val ROUTE = Regex("GET /opac/api/v2/patrons/([^/?]+)/(ranking|scoreDetail)")
    }
}
