// Stand-in for the Findaway audiobook service the app asks on its default server (FindAwayService):
// a Findaway loan's checkout and audiobook, answered from the loans of a LibraryStore, for
// LibraryDispatcher.
package libraryserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

/**
 * A checkout (GET v4/checkouts/ID, the loan's downloadUrl): its ids and licence, as the loan's
 * findaway part names them, and the audiobook (the loan's title, author, cover and the chapters);
 * 404 for a loan that is none or not a Findaway one.
 */
class FindawayEndpoints(private val server: LibraryDispatcher, private val store: LibraryStore) {

    /** The answer to the route, or null when it is not this endpoint. */
    fun dispatch(route: String): MockResponse? {
        val id = CHECKOUT.matchEntire(route)?.groupValues?.get(1) ?: return null
        val loan = store.libraries.flatMap { it.patrons }.flatMap { it.loans.orEmpty() }
            .firstOrNull { it["id"].asString == id }
        val findaway = loan?.get("findaway")?.asJsonObject ?: return server.error(404, "No such checkout")
        val checkout = JsonObject().apply {
            addProperty("checkout_id", id)
            addProperty("license_id", findaway["licenseId"].asString)
            addProperty("content_id", findaway["contentId"].asString)
            addProperty("account_id", findaway["accountId"].asString)
            addProperty("nubeplayer_url", "get/${loan["recordId"].asString}/key")
        }
        val audiobook = JsonObject().apply {
            addProperty("id", findaway["contentId"].asString)
            add("title", loan["title"])
            add("authors", JsonArray().apply { add(loan["author"]) })
            add("cover_url", loan["cover"])
            add("chapters", JsonArray().apply {
                findaway["chapters"].asJsonArray.forEach {
                    val chapter = it.asJsonObject
                    add(JsonObject().apply {
                        add("title", chapter["title"])
                        add("part_number", chapter["part"])
                        add("chapter_number", chapter["chapter"])
                        add("duration", chapter["duration"])
                    })
                }
            })
        }
        return server.json(JsonObject().apply {
            add("checkout", checkout)
            add("audiobook", JsonObject().apply { add("audiobook", audiobook) })
        })
    }

    private companion object {
        val CHECKOUT = Regex("GET /v4/checkouts/([^/]+)")
    }
}
