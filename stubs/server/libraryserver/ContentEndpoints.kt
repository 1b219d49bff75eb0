// Stand-in for the library's server (its content links): the link of a title's content, which
// redirects to the title's file, or tells where it leads and the content's HTML files, answered
// from a LibraryStore for LibraryDispatcher.
package libraryserver

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * The content link of a title the session patron has on loan (401 without a session, 404 for an
 * unknown title or one not on loan): it redirects (302) to the title's file; asked with
 * redirect=no it answers a JSON object instead: with extractUrl=yes the address it leads to
 * (redirect), and, for a title whose book is on the shelf, its chapters as HTML files (files: name
 * to page).
 */
class ContentEndpoints(
    private val store: LibraryStore,
    private val server: LibraryDispatcher,
    private val libraryUrl: (Library) -> String
) {

    /** The answer to the route, or null when it is no content link. */
    fun dispatch(library: Library, request: RecordedRequest, route: String, session: Session?): MockResponse? {
        val id = CONTENT.matchEntire(route)?.groupValues?.get(1) ?: return null
        session ?: return server.error(401, "Not logged in")
        library.title(id) ?: return server.error(404, "No such title")
        if (session.patron.loans.orEmpty().none { it["recordId"].asString == id }) return server.error(404, "The title is not on loan")
        val url = request.requestUrl!!
        val location = libraryUrl(library) + "opac/api/v2/records/$id/file"
        if (url.queryParameter("redirect") != "no") return MockResponse().setResponseCode(302).addHeader("Location", location)
        return server.json(JsonObject().apply {
            if (url.queryParameter("extractUrl") == "yes") addProperty("redirect", location)
            store.shelf.chapters(id)?.let { chapters ->
                add("files", JsonObject().apply {
                    chapters.forEachIndexed { i, chapter ->
                        addProperty("ch${i + 1}.html", "<html><head><title>${chapter.title}</title></head><body><h1>${chapter.title}</h1><p>${chapter.text}</p></body></html>")
                    }
                })
            }
        })
    }

    private companion object {
        val CONTENT = Regex("GET /opac/api/v2/records/([^/]+)/content")
    }
}
