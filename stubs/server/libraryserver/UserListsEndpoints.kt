// Stand-in for the library's server (its lists endpoints): the patrons' lists with their titles and
// followers, and their favourite titles, answered from a LibraryStore for LibraryDispatcher.
package libraryserver

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** A title kept in a list: id is the entry's, resourceId the title's. */
class ListEntry(val id: Int, val resourceId: String, val creationDate: Long)

/** A patron's list (ownerId is the patron's id), its titles and the ids of the patrons who follow it. */
class PatronList(
    val id: Int,
    val ownerId: String,
    var name: String,
    var description: String,
    var privateList: Boolean,
    var selectedCoverIdx: Int,
    val creationDate: Long,
    val items: MutableList<ListEntry>,
    val followers: MutableList<String>
)

/**
 * The lists endpoints: the patron's lists (create, edit, delete, add and remove titles), a list,
 * the public lists, and the lists the patron follows (follow, unfollow one or all). Each call on
 * a patron's path needs that patron's session.
 */
class UserListsEndpoints(private val store: LibraryStore, private val server: LibraryDispatcher) {

    /** The answer to the route, or null when it is none of the lists endpoints. */
    fun dispatch(library: Library, request: RecordedRequest, route: String, session: Session?): MockResponse? {
        val url = request.requestUrl!!
        LIST.matchEntire(route)?.let { match ->
            val list = store.lists(library).firstOrNull { it.id == match.groupValues[1].toInt() }
            if (list == null || list.privateList && list.ownerId != session?.patron?.id) return server.error(404, "No such list")
            return server.json(toJson(library, list, session?.patron?.id))
        }
        if (route == "POST /opac/api/v2/lists") {
            session ?: return server.error(401, "Not logged in")
            val public = store.lists(library).filter { !it.privateList }
            return server.json(page(public, url.queryParameter("offset"), url.queryParameter("limit")).map { toJson(library, it, session.patron.id) })
        }
        FAVORITES.matchEntire(route)?.let { return favorites(library, request, it.groupValues[1], it.groupValues[2], session) }
        val match = PATRON_LISTS.matchEntire(route) ?: return null
        session ?: return server.error(401, "Not logged in")
        val patronId = session.patron.id
        if (match.groupValues[2] != patronId) return server.error(403, "Another patron")
        val method = match.groupValues[1]
        val rest = match.groupValues[3]
        val form = if (method == "POST" || method == "PUT") server.form(request) else emptyMap()
        return when {
            method == "GET" && rest == "" -> server.json(page(store.lists(library).filter { it.ownerId == patronId }, url.queryParameter("offset"),
                url.queryParameter("limit")).map { toJson(library, it, patronId) })
            method == "POST" && rest == "" -> saved(library, form, store.newList(library, patronId), patronId)
            method == "GET" && rest == "/followed" -> {
                val followed = store.lists(library).filter { patronId in it.followers }
                server.json(mapOf("total" to followed.size, "items" to page(followed, url.queryParameter("offset"), url.queryParameter("limit"))
                    .map { following(library, it, patronId) }))
            }
            method == "POST" && rest == "/follow" || method == "POST" && rest == "/unfollow" -> {
                val list = store.lists(library).firstOrNull { it.id == form["listId"]?.toInt() && !it.privateList }
                    ?: return server.error(404, "No such list")
                if (list.ownerId == patronId) return server.error(400, "Own list")
                if (rest == "/follow") { if (patronId !in list.followers) list.followers.add(patronId) } else list.followers.remove(patronId)
                server.json(following(library, list, patronId))
            }
            method == "POST" && rest == "/unfollow-all" -> server.json(store.lists(library).filter { it.followers.remove(patronId) }.map { following(library, it, patronId) })
            else -> ownList(library, method, rest, form, patronId)
        }
    }

    /**
     * The patron's favourites: a page of them (GET, with their count), adding the title of the
     * resourceId query (POST), or taking off that one or all of them (DELETE); POST and DELETE
     * answer the favourites then kept.
     */
    private fun favorites(library: Library, request: RecordedRequest, method: String, patronId: String, session: Session?): MockResponse {
        if (session?.patron?.id != patronId) return server.error(if (session == null) 401 else 403, "Not the patron's")
        val url = request.requestUrl!!
        val all = store.favorites(library)
        if (method == "DELETE") {
            val resourceId = url.queryParameter("resourceId")
            all.removeAll { it["patronId"].asString == patronId && (resourceId == null || it["recordId"].asString == resourceId) }
        }
        if (method == "POST") {
            val resourceId = url.queryParameter("resourceId")
            if (library.title(resourceId.orEmpty()) == null) return server.error(404, "No such title")
            if (all.none { it["patronId"].asString == patronId && it["recordId"].asString == resourceId }) all.add(JsonObject().apply {
                addProperty("patronId", patronId); addProperty("recordId", resourceId); addProperty("date", System.currentTimeMillis())
            })
        }
        val own = all.filter { it["patronId"].asString == patronId }.reversed().map { favorite ->
            val title = library.titles.first { it["id"].asString == favorite["recordId"].asString }
            mapOf(
                "id" to all.indexOf(favorite) + 1, "recordId" to favorite["recordId"].asString, "date" to favorite["date"].asLong,
                "patronId" to patronId, "title" to library.localize(title["title"], library.languages.first()),
                "author" to title["author"], "format" to title["formats"]?.asJsonArray?.firstOrNull()
            )
        }
        if (method != "GET") return server.json(own)
        val limit = url.queryParameter("limit")?.toInt() ?: own.size
        return server.json(mapOf("itemsPerPage" to limit, "itemsTotal" to own.size, "items" to page(own, url.queryParameter("offset"), limit.toString())))
    }

    /** Calls on one of the patron's own lists: edit, delete, add a title, remove one. */
    private fun ownList(library: Library, method: String, rest: String, form: Map<String, String>, patronId: String): MockResponse {
        val ids = Regex("/(\\d+)(?:/(\\d+))?").matchEntire(rest) ?: return server.error(404, "Not found")
        val list = store.lists(library).firstOrNull { it.id == ids.groupValues[1].toInt() && it.ownerId == patronId }
            ?: return server.error(404, "No such list")
        val entryId = ids.groupValues[2]
        return when {
            method == "PUT" && entryId == "" -> saved(library, form, list, patronId)
            method == "DELETE" && entryId == "" -> server.json(toJson(library, list, patronId).also { store.lists(library).remove(list) })
            method == "POST" && entryId == "" -> {
                val resourceId = form["resourceId"]
                if (library.titles.none { it["id"].asString == resourceId }) return server.error(404, "No such title")
                if (list.items.any { it.resourceId == resourceId }) return server.error(409, "The title is already in the list")
                val entry = ListEntry((list.items.maxOfOrNull { it.id } ?: 0) + 1, resourceId!!, System.currentTimeMillis())
                list.items.add(entry)
                server.json(entry(list, entry))
            }
            method == "DELETE" -> {
                val entry = list.items.firstOrNull { it.id == entryId.toInt() } ?: return server.error(404, "No such title in the list")
                list.items.remove(entry)
                server.json(entry(list, entry))
            }
            else -> server.error(404, "Not found")
        }
    }

    /** Saves the form's name, description, privacy and cover in the list (a new one is added); 400 for an empty name. */
    private fun saved(library: Library, form: Map<String, String>, list: PatronList, patronId: String): MockResponse {
        val name = form["listName"]?.trim().orEmpty()
        if (name.isEmpty()) return server.error(400, "Exception Information: the list needs a name")
        list.name = name
        list.description = form["listDescription"].orEmpty()
        list.privateList = form["privateList"].toBoolean()
        list.selectedCoverIdx = form["selectedCoverIdx"]?.toInt() ?: 0
        if (list !in store.lists(library)) store.lists(library).add(list)
        return server.json(toJson(library, list, patronId))
    }

    private fun following(library: Library, list: PatronList, patronId: String) =
        mapOf("id" to "${list.id}-$patronId", "userId" to patronId, "creationDate" to list.creationDate, "userList" to toJson(library, list, patronId))

    private fun entry(list: PatronList, entry: ListEntry) =
        mapOf("id" to entry.id, "listId" to list.id, "resourceId" to entry.resourceId, "creationDate" to entry.creationDate)

    /** The list as the server gives it, its titles' records in the library's first language. */
    private fun toJson(library: Library, list: PatronList, patronId: String?) = mapOf(
        "id" to list.id, "userId" to list.ownerId, "name" to list.name, "description" to list.description,
        "privateList" to list.privateList, "visits" to 0, "creationDate" to list.creationDate, "selectedCoverIdx" to list.selectedCoverIdx,
        "followers" to list.followers.size, "followedByActiveUser" to (patronId in list.followers),
        "items" to list.items.map { entry ->
            entry(list, entry) + ("record" to library.titles.firstOrNull { it["id"].asString == entry.resourceId }
                ?.let { library.localize(it, library.languages.first()) })
        }
    )

    private fun <T> page(items: List<T>, offset: String?, limit: String?): List<T> =
        items.drop(offset?.toInt() ?: 0).take(limit?.toInt() ?: items.size)

    private companion object {
        val LIST = Regex("GET /opac/api/v2/lists/(\\d+)")
        val FAVORITES = Regex("(GET|POST|DELETE) /opac/api/v2/patrons/([^/]+)/(?:paginated-)?favorites")
        val PATRON_LISTS = Regex("(GET|POST|PUT|DELETE) /opac/api/v2/patrons/([^/]+)/lists(/.*)?")
    }
}
