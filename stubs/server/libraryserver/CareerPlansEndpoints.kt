// Stand-in for the library's server (its career plans' endpoints): the patrons' plans, with each
// skill's progress from the patron's reading, answered from a LibraryStore for LibraryDispatcher.
package libraryserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

/**
 * The session patron's career plans (the library's careerPlans whose patronId is the patron's):
 * the current one (no completionDate; 404 when none) and the completed ones, and a skill's
 * detail. A skill's titles are those of its levels; one counts as done when the patron has read
 * it to the end (reading, finished) or has it in the history. A skill's progress is the share of
 * its titles done; a level stays locked until the level before it is done.
 */
class CareerPlansEndpoints(private val server: LibraryDispatcher) {

    private val gson = Gson()

    /** The answer to the route, or null when it is none of these endpoints. */
    fun dispatch(library: Library, route: String, session: Session?): MockResponse? {
        val match = ROUTE.matchEntire(route) ?: return null
        val patron = session?.patron ?: return server.error(401, "Not logged in")
        val plans = library.careerPlans.orEmpty().filter { it["patronId"].asString == patron.id }
        val done = patron.reading.orEmpty().filter { it["finished"]?.asBoolean == true }.map { it["recordId"].asString }.toSet() +
            patron.history.orEmpty().map { it["recordId"].asString }
        return when (match.groupValues[1]) {
            "current" -> plans.firstOrNull { !it.has("completionDate") }?.let { server.json(plan(it, done)) }
                ?: server.error(404, "No current career plan")
            "history" -> server.json(mapOf("history" to plans.filter { it.has("completionDate") }.map { plan(it, done) }))
            else -> {
                val id = match.groupValues[1].removePrefix("skills/")
                val skill = plans.flatMap { it.getAsJsonArray("skills").map { s -> s.asJsonObject } }.firstOrNull { it["id"].asString == id }
                    ?: return server.error(404, "No skill $id")
                server.json(skill(skill, done).apply {
                    var open = true
                    add("levels", gson.toJsonTree(levels(skill).map { level ->
                        val ids = level.getAsJsonArray("recordIds").map { it.asString }
                        mapOf("title" to level["title"].asString, "total" to ids.size, "locked" to !open)
                            .also { open = open && ids.all { it in done } }
                    }))
                    add("records", gson.toJsonTree(recordIds(skill).mapNotNull { library.title(it) }))
                })
            }
        }
    }

    private fun levels(skill: JsonObject) = skill.getAsJsonArray("levels").map { it.asJsonObject }

    private fun recordIds(skill: JsonObject) = levels(skill).flatMap { level -> level.getAsJsonArray("recordIds").map { it.asString } }

    private fun skill(skill: JsonObject, done: Set<String>): JsonObject {
        val ids = recordIds(skill)
        val completed = ids.count { it in done }
        return JsonObject().apply {
            addProperty("id", skill["id"].asString)
            addProperty("title", skill["title"].asString)
            addProperty("category", skill["category"].asString)
            addProperty("completed", completed)
            addProperty("total", ids.size)
            addProperty("progress", if (ids.isEmpty()) 0 else completed * 100 / ids.size)
        }
    }

    private fun plan(plan: JsonObject, done: Set<String>): JsonObject = plan.deepCopy().apply {
        remove("patronId")
        add("skills", gson.toJsonTree(plan.getAsJsonArray("skills").map { skill(it.asJsonObject, done) }))
    }

    private companion object {
        val ROUTE = Regex("GET /opac/api/v2/career-plans/(current|history|skills/[^/?]+)")
    }
}
