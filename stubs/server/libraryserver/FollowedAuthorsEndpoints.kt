// Stand-in for the library's server (its followed authors' endpoints): the authors each patron
// follows, kept on the patron in a LibraryStore, for LibraryDispatcher.
package libraryserver

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.net.URLDecoder

/**
 * The authors the patron follows: all of them (GET), following the author of the author field
 * (the author followed is answered), and unfollowing those of the repeated author field (by id or
 * name) or all of them (the authors left are answered). Each call needs that patron's session.
 */
class FollowedAuthorsEndpoints(private val server: LibraryDispatcher) {

    /** The answer to the route, or null when it is none of the authors' endpoints. */
    fun dispatch(request: RecordedRequest, route: String, session: Session?): MockResponse? {
        val match = AUTHORS.matchEntire(route) ?: return null
        if (session?.patron?.id != match.groupValues[2]) return server.error(if (session == null) 401 else 403, "Not the patron's")
        val followed = session.patron.followedAuthors ?: mutableListOf<JsonObject>().also { session.patron.followedAuthors = it }
        when ("${match.groupValues[1]} ${match.groupValues[3]}") {
            "GET followed" -> {}
            "POST follow" -> {
                val name = server.form(request)["author"].orEmpty()
                return server.json(followed.firstOrNull { it["author"].asString == name } ?: JsonObject().apply {
                    addProperty("id", "A-${followed.size + 1}-${System.currentTimeMillis()}"); addProperty("author", name)
                    addProperty("userId", session.patron.id); addProperty("creationDate", System.currentTimeMillis())
                }.also { followed.add(it) })
            }
            "POST unfollow" -> {
                val ids = request.body.readUtf8().split("&").filter { it.startsWith("author=") }.map { URLDecoder.decode(it.substringAfter("="), "UTF-8") }
                followed.removeAll { it["id"].asString in ids || it["author"].asString in ids }
            }
            "POST unfollow-all" -> followed.clear()
            else -> return server.error(404, "Not found: $route")
        }
        return server.json(followed)
    }

    private companion object {
        val AUTHORS = Regex("(GET|POST) /opac/api/v2/patrons/([^/]+)/authors/([a-z-]+)")
    }
}
