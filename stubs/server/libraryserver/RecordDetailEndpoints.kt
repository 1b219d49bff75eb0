// Stand-in for the library's server (a title detail's endpoints): a title's file information and
// media parts, a periodical's RSS items, previews, issues patrons report about titles and the openings of titles' external links
// (and the bouncer page that sends a browser on to a link), answered from a LibraryStore for LibraryDispatcher.
package libraryserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * A title detail's endpoints, each for a patron logged in: the title's information (its format,
 * its file's size and, for audio and video, a stream per part) or, asked with a format, its media
 * parts (the title's chapters, else the whole title); the images of its subjects (its
 * subjectImages, for its gallery); the titles like it (sharing a subject) and those recommended
 * to the patron (sharing a subject with the patron's loans), neither on loan to the patron; the address of its preview (404 for a title
 * without one); an issue reported about a title, kept in the
 * store's reports; an external link's opening, kept in the store's external links (access granted).
 * A periodical's RSS items (its rssItems, newest first), a page at a time (offset: the first
 * item, limit: how many), with their count.
 * The bouncer page (opac/bouncer.jsp?url=LINK, opened by the browser) keeps the visit there too and
 * redirects to the link.
 */
class RecordDetailEndpoints(private val store: LibraryStore, private val server: LibraryDispatcher) {

    /** The answer to the route, or null when it is none of these endpoints. */
    fun dispatch(library: Library, request: RecordedRequest, route: String, session: Session?): MockResponse? {
        if (BOUNCER.matches(route)) {
            val url = request.requestUrl!!.queryParameter("url") ?: return server.error(400, "No link")
            store.externalLinks += JsonObject().apply { addProperty("type", "BOUNCER"); addProperty("url", url) }
            return MockResponse().setResponseCode(302).addHeader("Location", url)
        }
        if (route == "POST /opac/api/v2/records/statistics/generic") {
            session ?: return server.error(401, "Not logged in")
            store.externalLinks += JsonParser.parseString(request.body.readUtf8()).asJsonObject
            return server.json(true)
        }
        CAROUSEL.matchEntire(route)?.let { carousel ->
            session ?: return server.error(401, "Not logged in")
            val title = library.title(carousel.groupValues[1]) ?: return server.error(404, "No such title")
            val onLoan = session.patron.loans.orEmpty().map { it["recordId"].asString }
            val subjects = if (carousel.groupValues[2] == "related") subjectsOf(title)
            else onLoan.mapNotNull { library.title(it) }.flatMap(::subjectsOf).toSet()
            val titles = library.titles.filter { it["id"].asString != title["id"].asString && it["id"].asString !in onLoan && subjectsOf(it).any(subjects::contains) }
            return server.json(titles.map { t ->
                val shown = library.localize(t, library.language(null, session.patron))!!.asJsonObject
                JsonObject().apply {
                    add("id", shown["id"]); add("title", shown["title"]); add("author", shown["author"])
                    add("coverUrl", shown["coverImageUrl"])
                }
            })
        }
        ITEMS.matchEntire(route)?.let { items ->
            session ?: return server.error(401, "Not logged in")
            val title = library.title(items.groupValues[1]) ?: return server.error(404, "No such title")
            val all = title["rssItems"]?.asJsonArray?.toList().orEmpty()
            val offset = request.requestUrl!!.queryParameter("offset")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
            val limit = request.requestUrl!!.queryParameter("limit")?.toIntOrNull()?.takeIf { it > 0 } ?: all.size.coerceAtLeast(1)
            return server.json(JsonObject().apply {
                addProperty("itemsPerPage", limit); addProperty("itemsTotal", all.size)
                addProperty("numPages", (all.size + limit - 1) / limit); addProperty("page", offset / limit)
                add("items", JsonArray().apply { all.drop(offset).take(limit).forEach(::add) })
            })
        }
        SUBJECTS.matchEntire(route)?.let { subjects ->
            session ?: return server.error(401, "Not logged in")
            val title = library.title(subjects.groupValues[1]) ?: return server.error(404, "No such title")
            return server.json(title["subjectImages"] ?: JsonArray())
        }
        val info = INFO.matchEntire(route)
        val report = REPORT.matchEntire(route)
        val preview = PREVIEW.matchEntire(route)
        val id = (info ?: report ?: preview)?.groupValues?.get(1) ?: return null
        session ?: return server.error(401, "Not logged in")
        val title = library.title(id) ?: return server.error(404, "No such title")
        if (preview != null) {
            val url = title["preview"] ?: return server.error(404, "The title has no preview")
            return server.json(JsonObject().apply { add("url", url) })
        }
        if (report != null) {
            store.reports += JsonObject().apply {
                addProperty("libraryId", library.id)
                addProperty("patronId", session.patron.id)
                addProperty("recordId", id)
                addProperty("comment", server.form(request)["comment"].orEmpty())
            }
            return server.json(JsonObject())
        }
        val format = title["formats"].asJsonArray[0].asString
        val size = server.fileOf(title).size
        val parts = title["chapters"]?.asJsonArray?.map { it.asJsonObject }
            ?: listOf(JsonObject().apply { add("title", title["title"]); addProperty("duration", 0) })
        val path = "opac/api/v2/records/$id/file"
        if (request.requestUrl!!.queryParameter("format") != null) {
            return server.json(parts.mapIndexed { index, part ->
                JsonObject().apply {
                    addProperty("id", index + 1)
                    add("titulo", part["title"])
                    add("longitudSegundosMp3", part["duration"])
                    addProperty("path", path)
                    addProperty("size", size)
                }
            })
        }
        val streaming = format.startsWith("MP3") || format.contains("AUDIO") || format.contains("VIDEO")
        return server.json(JsonObject().apply {
            addProperty("resourceId", id)
            addProperty("format", format)
            addProperty("size", size)
            addProperty("path", path)
            if (streaming) add("streams", JsonArray().apply {
                parts.forEachIndexed { index, _ ->
                    add(JsonObject().apply {
                        addProperty("streamId", "${id}_${index + 1}")
                        addProperty("href", path)
                        addProperty("mediaType", if (format.contains("VIDEO")) "video/mp4" else "audio/mpeg")
                        addProperty("size", size)
                        addProperty("pctOverTotal", 100.0 / parts.size)
                    })
                }
            })
        })
    }

    private companion object {
        val INFO = Regex("GET /opac/api/v2/records/([^/]+)/info")
        val REPORT = Regex("POST /opac/api/v2/records/([^/]+)/report")
        val PREVIEW = Regex("GET /opac/api/v2/records/([^/]+)/preview")
        val SUBJECTS = Regex("GET /opac/api/v2/records/([^/]+)/subjects")
        val ITEMS = Regex("GET /opac/api/v2/records/([^/]+)/items")
        val CAROUSEL = Regex("GET /opac/api/v2/records/([^/]+)/(related|recommendations)")

        fun subjectsOf(title: JsonObject): Set<String> = title["subjects"]?.asJsonArray?.map { it.asString }.orEmpty().toSet()
        val BOUNCER = Regex("GET /opac/bouncer\\.jsp")
    }
}
