// Stand-in for the library's server (a physical title's availability): its copies in the branches,
// its issues by year and the titles at the level below it, answered from a LibraryStore for LibraryDispatcher.
package libraryserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

/**
 * A title's availability, for a patron logged in: its copies (the title's items: id, location,
 * callNumber, and dueDate while a reader outside the app has it), each available or on loan until
 * its due date; as sections, its issues (the titles whose parentId is the title and that have an
 * issue: year and number), newest year first, each year's numbers in order; as categories, the
 * other titles whose parentId is the title, in the store's order.
 */
class PhysicalEndpoints(private val server: LibraryDispatcher) {

    /** The answer to the route, or null when it is none of these endpoints. */
    fun dispatch(library: Library, route: String, session: Session?): MockResponse? {
        val id = AVAILABILITY.matchEntire(route)?.groupValues?.get(1) ?: return null
        session ?: return server.error(401, "Not logged in")
        val title = library.title(id) ?: return server.error(404, "No such title")
        val language = library.language(null, session.patron)
        val copies = title["items"]?.asJsonArray?.map { it.asJsonObject }.orEmpty().map { item ->
            JsonObject().apply {
                add("id", item["id"]); add("location", item["location"]); add("callNumber", item["callNumber"])
                addProperty("status", item["dueDate"]?.let { "On loan until ${it.asString}" } ?: "Available")
            }
        }
        val (issues, levels) = library.titles.filter { it["parentId"]?.asString == id }.partition { it.has("issue") }
        val fascicles = issues.sortedWith(compareByDescending<JsonObject> { it["issue"].asJsonObject["year"].asInt }
            .thenBy { it["issue"].asJsonObject["number"].asInt }).map { issue ->
            JsonObject().apply {
                addProperty("group", issue["issue"].asJsonObject["year"].asString)
                addProperty("key", issue["issue"].asJsonObject["number"].asString)
                add("label", issue["id"])
            }
        }
        val descendants = levels.map { level ->
            JsonObject().apply { add("key", level["id"]); add("title", library.localize(level["title"], language)) }
        }
        return server.json(JsonObject().apply {
            add("comments", JsonArray().apply { copies.forEach(::add) })
            add("sections", JsonArray().apply { fascicles.forEach(::add) })
            add("categories", JsonArray().apply { descendants.forEach(::add) })
        })
    }

    private companion object {
        val AVAILABILITY = Regex("GET /opac/api/v2/records/([^/]+)/availability")
    }
}
