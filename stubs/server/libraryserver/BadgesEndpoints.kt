// Stand-in for the library's server (its badges' endpoint): the badges the library sets, with
// the patron's progress from the patron's reading, answered from a LibraryStore for LibraryDispatcher.
package libraryserver

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

/**
 * The session patron's badges: each of the library's with its progress, counted from the titles
 * the patron has read (history) or the minutes read (reading). A recurrent badge is won once
 * for each goal reached (timesWon) and shows the progress towards the next; any other shows its
 * progress up to its goal. The call needs a session, for the patron's own id.
 */
class BadgesEndpoints(private val server: LibraryDispatcher) {

    /** The answer to the route, or null when it is not the badges' endpoint. */
    fun dispatch(library: Library, route: String, session: Session?): MockResponse? {
        val id = BADGES.matchEntire(route)?.groupValues?.get(1) ?: return null
        val patron = session?.patron ?: return server.error(401, "Not logged in")
        if (id != patron.id) return server.error(403, "Another patron")
        return server.json(library.badges.orEmpty().map { badge ->
            val count = when (badge["counts"].asString) {
                "minutes" -> patron.reading.orEmpty().sumOf { it["minutes"].asInt }
                else -> patron.history.orEmpty().size
            }
            val goal = badge["goal"].asInt
            badge.deepCopy().apply {
                remove("counts")
                if (remove("recurrent")?.asBoolean == true) {
                    addProperty("timesWon", count / goal)
                    addProperty("progress", count % goal)
                } else addProperty("progress", minOf(count, goal))
            }
        })
    }

    private companion object {
        val BADGES = Regex("GET /opac/api/v2/patrons/([^/?]+)/badges")
    }
}
