// Stand-in for the library's server (its book club's endpoints): the learning experiences of the
// library's book club (bookClub on the Library in a LibraryStore), for LibraryDispatcher.
package libraryserver

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * The book club (learning experiences) of a library: its configuration (title, enabled), the
 * patron's experiences (those whose members name the patron), each with its titles, and the
 * addresses of the club's site (site): its start for the library's club (clubId, the library's
 * clientId), an experience of the patron's (clubId, its id) or a section (CREATE_EXPERIENCE,
 * GRADES, CERTIFICATES), each signed with a new sign-on token of the patron's (kept in the store's
 * bookClubLogins).
 * Every call needs that patron's session.
 */
class BookClubEndpoints(private val store: LibraryStore, private val server: LibraryDispatcher) {

    fun dispatch(library: Library, request: RecordedRequest, route: String, session: Session?): MockResponse? {
        val url = request.requestUrl!!
        val experiences = EXPERIENCES.matchEntire(route)
        val patronId = experiences?.groupValues?.get(1) ?: url.queryParameter("patronId")
        if (experiences == null && route != CONFIGURATION && route != LOGIN) return null
        if (session == null) return server.error(401, "Not logged in")
        if (session.patron.id != patronId) return server.error(403, "Another patron")
        val club = library.bookClub ?: return server.error(404, "No book club")
        return when (route) {
            CONFIGURATION -> server.json(mapOf("title" to club["title"].asString, "bookClubEnabled" to club["enabled"].asBoolean))
            LOGIN -> login(library, club, session.patron, url.queryParameter("clubId"), url.queryParameter("section"))
            else -> server.json(patronExperiences(club, session.patron).map { e ->
                mapOf("id" to e["id"].asString, "title" to e["title"].asString,
                    "records" to e["recordIds"].asJsonArray.mapNotNull { id ->
                        library.title(id.asString)?.let { library.localize(it, library.language(null, session.patron)) }
                    })
            })
        }
    }

    private fun patronExperiences(club: com.google.gson.JsonObject, patron: Patron) =
        club["experiences"].asJsonArray.map { it.asJsonObject }.filter { e -> e["members"].asJsonArray.any { it.asString == patron.id } }

    private fun login(library: Library, club: com.google.gson.JsonObject, patron: Patron, clubId: String?, section: String?): MockResponse {
        val place = when {
            section != null -> if (section in SECTIONS) "section/${section.lowercase()}" else return server.error(404, "No section $section")
            clubId == null || clubId == library.clientId -> "home"
            patronExperiences(club, patron).any { it["id"].asString == clubId } -> "experience/$clubId"
            else -> return server.error(404, "No experience $clubId")
        }
        val token = synchronized(store.bookClubLogins) { "OLE-${store.bookClubLogins.size + 1}".also { store.bookClubLogins[it] = patron.id } }
        return MockResponse().setBody("${club["site"].asString}/$place?token=$token")
    }

    private companion object {
        val EXPERIENCES = Regex("GET /opac/api/v2/patrons/([^/]+)/experiences")
        const val CONFIGURATION = "GET /opac/api/v2/ole-configuration"
        const val LOGIN = "GET /opac/api/v2/login/bookclub"
        val SECTIONS = listOf("CREATE_EXPERIENCE", "GRADES", "CERTIFICATES")
    }
}
