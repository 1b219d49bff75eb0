// Stand-in for the library's server (its notifications' endpoints): the notifications sent to a
// patron (Patron.notifications in a LibraryStore), for LibraryDispatcher.
package libraryserver

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * The patron's notifications: all of them (read or unread), marking those the body's array of ids
 * names read, and deleting them (PUT); each answers true. Needs that patron's session.
 */
class NotificationsEndpoints(private val server: LibraryDispatcher) {

    fun dispatch(request: RecordedRequest, route: String, session: Session?): MockResponse? {
        val match = ALL.matchEntire(route) ?: READ.matchEntire(route) ?: return null
        if (session == null) return server.error(401, "Not logged in")
        if (session.patron.id != match.groupValues[2]) return server.error(403, "Another patron")
        val patron = session.patron
        if (match.groupValues[1] == "GET") return server.json(patron.notifications.orEmpty())
        val ids = (JsonParser.parseString(request.body.readUtf8()) as? JsonArray)?.map { it.asString }
            ?: return server.error(400, "No ids")
        synchronized(patron) {
            if (match.groupValues[1] == "PUT") {
                patron.notifications = patron.notifications.orEmpty().filter { it["notificationId"].asString !in ids }
            } else {
                patron.notifications.orEmpty().filter { it["notificationId"].asString in ids }.forEach { it.addProperty("unread", false) }
            }
        }
        return server.json(true)
    }

    private companion object {
        val ALL = Regex("(GET|PUT) /opac/api/v2/patrons/([^/]+)/notifications")
        val READ = Regex("(POST) /opac/api/v2/patrons/([^/]+)/notifications/read")
    }
}
