// Stand-in for the library's player server (the media services at the configuration's
// nubePlayerUrl, which is the library's own server here): the session patron's bookmarks (cues)
// and last listening position in each medium, kept on the patron in a LibraryStore, for
// LibraryDispatcher.
package libraryserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * A medium's cues: listed (GET), added (POST, the server gives the id) and deleted (POST to the
 * cue's own path); its position: read (GET, 404 while there is none), saved (POST, one a medium)
 * and updated (PUT to the position's id). A userId query must name the session's patron.
 */
class MediaEndpoints(private val server: LibraryDispatcher) {

    private val gson = Gson()

    /** The answer to the route, or null when it is none of the media endpoints. */
    fun dispatch(request: RecordedRequest, route: String, session: Session?): MockResponse? {
        val (method, mediaId, kind, id) = MEDIA.matchEntire(route)?.destructured ?: return null
        val patron = session?.patron ?: return server.error(401, "Not logged in")
        val user = request.requestUrl!!.queryParameter("userId")
        if (!user.isNullOrEmpty() && user != patron.id) return server.error(403, "Another patron")
        val cues = patron.cues ?: mutableListOf<JsonObject>().also { patron.cues = it }
        val positions = patron.positions ?: mutableListOf<JsonObject>().also { patron.positions = it }
        val position = positions.firstOrNull { it["mediaId"].asString == mediaId }
        return when {
            kind == "cue" && method == "GET" -> server.json(cues.filter { it["mediaId"].asString == mediaId })
            kind == "cue" && method == "POST" && id.isEmpty() -> {
                val cue = body(request)
                cue.addProperty("id", "cue-${++lastId}")
                cue.addProperty("mediaId", mediaId)
                cue.addProperty("userId", patron.id)
                cues += cue
                server.json(cue)
            }
            kind == "cue" && method == "POST" -> cues.firstOrNull { it["mediaId"].asString == mediaId && it["id"].asString == id }
                ?.let { cues.remove(it); server.json(it) } ?: server.error(404, "No such bookmark")
            kind == "position" && method == "GET" -> position?.let { server.json(it) } ?: server.error(404, "No position")
            kind == "position" && method == "POST" -> {
                val saved = body(request)
                saved.addProperty("id", position?.get("id")?.asString ?: "position-${++lastId}")
                saved.addProperty("mediaId", mediaId)
                saved.addProperty("userId", patron.id)
                positions.remove(position)
                positions += saved
                server.json(saved)
            }
            kind == "position" && method == "PUT" && position?.get("id")?.asString == id -> {
                body(request).entrySet().forEach { (key, value) -> position!!.add(key, value) }
                server.json(position!!)
            }
            kind == "position" && method == "PUT" -> server.error(404, "No such position")
            else -> null
        }
    }

    private fun body(request: RecordedRequest): JsonObject = gson.fromJson(request.body.readUtf8(), JsonObject::class.java)

    private var lastId = 0

    private companion object {
        val MEDIA = Regex("(GET|POST|PUT) /media/([^/]+)/(cue|position)/?([^/]*)")
    }
}
