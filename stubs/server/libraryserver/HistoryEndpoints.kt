// Stand-in for the library's server (its history's endpoints): the records each patron has read,
// kept on the patron in a LibraryStore, for LibraryDispatcher.
package libraryserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.security.MessageDigest

/**
 * The session patron's history (records with progress, a percentage, and readings, each a start
 * time and the milliseconds it lasted): a page of it (page is the offset, size the page's
 * length), each record with its availability now (its free copies and the patron's loan of it);
 * the progress of such a page's records; the time spent on the given records since start (their
 * readings begun then or later; none without readings); hiding a record of a type; the history
 * sent as a report of a file type to the patron's e-mail (kept in the patron's reportsSent); the
 * signed address of the certificate of one of the patron's records. Each call needs a session.
 */
class HistoryEndpoints(private val server: LibraryDispatcher) {

    private val gson = Gson()

    /** The answer to the route, or null when it is none of the history's endpoints. */
    fun dispatch(library: Library, request: RecordedRequest, route: String, session: Session?): MockResponse? {
        val known = route in ROUTES || REPORT.matches(route) || CONSUMPTION.matches(route)
        if (!known) return null
        val patron = session?.patron ?: return server.error(401, "Not logged in")
        val url = request.requestUrl!!
        val history = patron.history.orEmpty()
        val page = { history.drop(url.queryParameter("page")!!.toInt()).take(url.queryParameter("size")!!.toInt()) }
        REPORT.matchEntire(route)?.let {
            if (it.groupValues[1] != patron.id) return server.error(403, "Another patron")
            val extension = url.queryParameter("extension")
            if (extension !in listOf("pdf", "csv")) return server.error(400, "No report of type $extension")
            (patron.reportsSent ?: mutableListOf<JsonObject>().also { patron.reportsSent = it }) += JsonObject().apply {
                addProperty("email", patron.email)
                addProperty("extension", extension)
                add("records", gson.toJsonTree(history.map { r -> r["title"].asString }))
            }
            return server.json(mapOf("email" to patron.email))
        }
        CONSUMPTION.matchEntire(route)?.let {
            if (it.groupValues[1] != patron.id) return server.error(403, "Another patron")
            val since = url.queryParameter("start")!!.toLong()
            val ids = gson.fromJson(request.body.readUtf8(), JsonArray::class.java).map { id -> id.asString }
            return server.json(history.filter { r -> r["recordId"].asString in ids }.map { r ->
                val readings = r["readings"]?.asJsonArray?.map { reading -> reading.asJsonObject }?.filter { reading -> reading["start"].asLong >= since }
                mapOf("recordId" to r["recordId"].asString, "time" to readings?.sumOf { reading -> reading["time"].asLong })
            })
        }
        return when (route) {
            "GET /opac/api/v2/user-history" -> server.json(mapOf("total" to history.size, "items" to page().map { r ->
                r.deepCopy().apply {
                    remove("readings")
                    val loan = patron.loans.orEmpty().firstOrNull { l -> l["recordId"].asString == r["recordId"].asString }
                    add("availability", JsonObject().apply {
                        addProperty("recordId", r["recordId"].asString)
                        addProperty("availableCopies", library.title(r["recordId"].asString)?.let(library::freeCopies) ?: 0)
                        loan?.let { l -> addProperty("checkoutId", l["id"].asString) }
                    })
                }
            }))
            "GET /opac/api/v2/user-history/progress" ->
                server.json(page().filter { it.has("progress") }.map { mapOf("id" to it["recordId"].asString, "progress" to it["progress"].asFloat) })
            "PUT /opac/api/v2/user-history/hide-item" -> {
                val hidden = history.firstOrNull { it["recordId"].asString == url.queryParameter("recordId") && it["type"]?.asString.orEmpty() == url.queryParameter("type") }
                    ?: return server.error(404, "No such record in the history")
                patron.history = history - hidden
                MockResponse()
            }
            else -> {
                val path = url.queryParameter("path")
                if (path.isNullOrEmpty() || history.none { it["urlCertificate"]?.asString == path }) return server.error(404, "No such certificate")
                val signature = MessageDigest.getInstance("SHA-256").digest("${patron.id}:$path".toByteArray()).joinToString("") { "%02x".format(it) }
                MockResponse().setBody("$path?signature=$signature")
            }
        }
    }

    private companion object {
        val ROUTES = setOf(
            "GET /opac/api/v2/user-history", "GET /opac/api/v2/user-history/progress",
            "PUT /opac/api/v2/user-history/hide-item", "GET /opac/api/v2/records/certificate-signed-url"
        )
        val REPORT = Regex("GET /opac/api/v2/patrons/([^/]+)/user-history/generate-report")
        val CONSUMPTION = Regex("POST /opac/api/v2/patrons/([^/]+)/new-consumption-time")
    }
}
