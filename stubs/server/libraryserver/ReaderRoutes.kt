// Stand-in for the library's reading services (their endpoints, part of LibraryDispatcher): a title's
// ePub or PDF and the dictionary's look-up of a word from the library's server for a logged-in patron, and on the default server the partner
// services the reader syncs with (PartnerLibraryService: annotations and last readings).
package libraryserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class ReaderRoutes(
    private val store: LibraryStore,
    private val library: Library?,
    private val session: (Library, RecordedRequest) -> Session?
) {
    private val gson = Gson()
    private val shelf get() = store.shelf

    /** The answer to a reading call, or null for a call of another kind. */
    fun answer(request: RecordedRequest): MockResponse? {
        val route = "${request.method} ${request.requestUrl!!.encodedPath}"
        if (library != null && route == "GET /opac/api/v2/dictionary") {
            session(library, request) ?: return status(401)
            val word = request.requestUrl!!.queryParameter("word").orEmpty().trim().lowercase()
            val entry = shelf.dictionary[word] ?: return status(404)
            return json(entry.deepCopy().apply { addProperty("word", word) })
        }
        if (library != null) {
            val id = DOWNLOAD.matchEntire(route)?.groupValues?.get(1) ?: return null
            session(library, request) ?: return status(401)
            val title = library.titles.firstOrNull { it["id"].asString == id } ?: return status(404)
            if (title["formats"].asJsonArray[0].asString.startsWith("PDF")) return MockResponse().setHeader("Content-Type", "application/pdf").setBody(Buffer().write(shelf.pdf(title)))
            val epub = shelf.epub(id, title["title"].toString().trim('"')) ?: return status(404)
            return MockResponse().setHeader("Content-Type", "application/epub+zip").setBody(Buffer().write(epub))
        }
        ANNOTATIONS.matchEntire(route)?.let { m ->
            val (lib, user, book) = m.destructured
            return json(shelf.annotations.filter { it.key() == Triple(lib, user, book) })
        }
        ANNOTATION.matchEntire(route)?.let { m ->
            val (method, id) = m.destructured
            val body = if (method == "DELETE") null else gson.fromJson(request.body.readUtf8(), JsonObject::class.java)
            shelf.annotations.removeAll { it["id"].asString == (id.ifEmpty { body!!["id"].asString }) }
            body?.let { shelf.annotations += it }
            return json(JsonObject())
        }
        LAST_READINGS.matchEntire(route)?.let { m ->
            val (lib, user) = m.destructured
            val books = request.requestUrl!!.queryParameterValues("bookIds")
            return json(books.mapNotNull { shelf.positions[Triple(lib, user, it)] })
        }
        if (route == "POST /lastReadings/v3") {
            val reading = gson.fromJson(request.body.readUtf8(), JsonObject::class.java)
            shelf.positions[reading.key()] = reading
            return json(JsonObject())
        }
        return null
    }

    private fun JsonObject.key() = Triple(this["libraryId"].asString, this["userId"].asString, this["bookId"].asString)

    private fun json(body: Any) = MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    private fun status(code: Int) = MockResponse().setResponseCode(code)

    private companion object {
        val DOWNLOAD = Regex("GET /opac/api/v2/records/([^/]+)/download")
        val ANNOTATIONS = Regex("GET /api/v3/libraries/([^/]+)/users/([^/]+)/books/([^/]+)/annotations")
        val ANNOTATION = Regex("(POST|PUT|DELETE) /api/v3/annotations/?([^/]*)")
        val LAST_READINGS = Regex("GET /lastReadings/v3/([^/]+)/([^/]+)")
    }
}
