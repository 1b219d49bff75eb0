// Stand-in for the library's server (a title's reviews and ratings): the reviews patrons write of a
// title, their votes and reports on them, and the patrons' ratings with their average, kept on the
// title in a LibraryStore for LibraryDispatcher.
package libraryserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * A title's reviews (its "reviews": id, userId, author, date, rating, text, likes, dislikes and the
 * voters) and ratings (its "ratings", patron id to stars), each for a patron logged in: the reviews
 * newest last; a new review by the patron (her rating with it); a vote on another's review, once;
 * a report of a review, kept in the store's reports; the deletion of her own review; the ratings'
 * count, average, count per star and votes; the patron's rating, which replaces her former one.
 */
class ReviewEndpoints(private val store: LibraryStore, private val server: LibraryDispatcher) {

    /** The answer to the route, or null when it is none of these endpoints. */
    fun dispatch(library: Library, request: RecordedRequest, route: String, session: Session?): MockResponse? {
        val match = ROUTES.firstNotNullOfOrNull { it.matchEntire(route) } ?: return null
        session ?: return server.error(401, "Not logged in")
        val title = library.title(match.groupValues[1]) ?: return server.error(404, "No such title")
        val reviews = title["reviews"]?.asJsonArray ?: JsonArray().also { title.add("reviews", it) }
        val ratings = title["ratings"]?.asJsonObject ?: JsonObject().also { title.add("ratings", it) }
        val patron = session.patron
        if (match.groupValues.size < 3) {
            return when (route.substringBefore(" ")) {
                "GET" -> if (route.endsWith("/ratings")) server.json(rate(ratings)) else server.json(reviews)
                else -> if (route.endsWith("/ratings")) {
                    val stars = server.form(request)["rate"]?.toIntOrNull()?.takeIf { it in 1..5 }
                        ?: return server.error(400, "A rating is from 1 to 5 stars")
                    ratings.addProperty(patron.id, stars)
                    server.json(rate(ratings))
                } else {
                    val form = server.form(request)
                    val text = form["text"]?.trim().orEmpty().ifEmpty { return server.error(400, "The review has no text") }
                    form["rate"]?.toIntOrNull()?.takeIf { it in 1..5 }?.let { ratings.addProperty(patron.id, it) }
                    val review = JsonObject().apply {
                        addProperty("id", "R" + (reviews.size() + 1) + "-" + System.currentTimeMillis())
                        addProperty("userId", patron.id); addProperty("author", patron.name)
                        addProperty("date", System.currentTimeMillis()); addProperty("rating", ratings[patron.id]?.asInt ?: 0)
                        addProperty("text", text); addProperty("likes", 0); addProperty("dislikes", 0); add("voters", JsonArray())
                    }
                    reviews.add(review)
                    server.json(review)
                }
            }
        }
        val review = reviews.map { it.asJsonObject }.firstOrNull { it["id"].asString == match.groupValues[2] }
            ?: return server.error(404, "No such review")
        val own = review["userId"].asString == patron.id
        return when (match.groupValues[3]) {
            "/vote" -> {
                if (own) return server.error(409, "OWN_COMMENT")
                val voters = review["voters"].asJsonArray
                if (voters.any { it.asString == patron.id }) return server.error(409, "ALREADY_VOTED")
                voters.add(patron.id)
                val field = if (server.form(request)["vote"] == "true") "likes" else "dislikes"
                review.addProperty(field, review[field].asInt + 1)
                server.json(review)
            }
            "/report" -> {
                store.reports += JsonObject().apply {
                    addProperty("libraryId", library.id); addProperty("patronId", patron.id)
                    add("recordId", title["id"]); add("reviewId", review["id"])
                }
                server.json(JsonObject())
            }
            else -> {
                if (!own) return server.error(403, "Only its author deletes a review")
                reviews.remove(review)
                server.json(JsonObject())
            }
        }
    }

    /** The ratings' count, average, count per star and each patron's vote. */
    private fun rate(ratings: JsonObject): JsonObject {
        val stars = ratings.entrySet().map { it.key to it.value.asInt }
        return JsonObject().apply {
            addProperty("total", stars.size)
            addProperty("average", if (stars.isEmpty()) 0.0 else stars.sumOf { it.second }.toDouble() / stars.size)
            listOf("one", "two", "three", "four", "five").forEachIndexed { index, name ->
                addProperty(name + "StarCount", stars.count { it.second == index + 1 })
            }
            add("votes", JsonArray().apply {
                stars.forEach { (id, vote) -> add(JsonObject().apply { addProperty("userId", id); addProperty("vote", vote) }) }
            })
        }
    }

    private companion object {
        val ROUTES = listOf(
            Regex("(?:GET|POST) /opac/api/v2/records/([^/]+)/(?:comments|ratings)"),
            Regex("POST /opac/api/v2/records/([^/]+)/comments/([^/]+)(/vote|/report)"),
            Regex("DELETE /opac/api/v2/records/([^/]+)/comments/([^/]+)()")
        )
    }
}
