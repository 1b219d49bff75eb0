// Stand-in for the library's server (its challenges' endpoints): the library's challenges, running
// and past, with the titles of each the patron has read, and the patron's own daily and monthly
// goals, with progress from the patron's reading, answered from a LibraryStore for LibraryDispatcher.
package libraryserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * The challenges: the library's running ones (the one for everybody and the one assigned to the
 * patron) and its past ones page by page (page from 0), each with the titles of it the patron has
 * read (its progress); the patron's goals: both running (GET), and each set (POST), changed (PUT)
 * or deleted (DELETE). A daily goal counts the minutes read today (reading, daysAgo 0) and those
 * of the days since it was set, at most a week; a monthly goal counts the titles finished this month.
 * Each call needs a session.
 */
class ChallengesEndpoints(private val server: LibraryDispatcher) {

    private val gson = Gson()

    /** The answer to the route, or null when it is none of the challenges' endpoints. */
    fun dispatch(library: Library, request: RecordedRequest, route: String, session: Session?): MockResponse? {
        if (!route.contains(" /opac/api/v2/challenges/")) return null
        val patron = session?.patron ?: return server.error(401, "Not logged in")
        val now = System.currentTimeMillis()
        val all = library.challenges.orEmpty().filter { !it.has("assignedTo") || it["assignedTo"].asJsonArray.any { id -> id.asString == patron.id } }
        return when (route) {
            "GET /opac/api/v2/challenges/admin-defined/active" -> {
                val running = all.filter { it["startTime"].asLong <= now && now <= it["endTime"].asLong }
                server.json(mapOf(
                    "globalChallenge" to running.firstOrNull { !it.has("assignedTo") }?.let { progress(it, patron) },
                    "assignedChallenge" to running.firstOrNull { it.has("assignedTo") }?.let { progress(it, patron) }
                ))
            }
            "GET /opac/api/v2/challenges/admin-defined/history" -> {
                val url = request.requestUrl!!
                val page = url.queryParameter("page")?.toInt() ?: 0
                val size = url.queryParameter("pageSize")?.toInt() ?: 20
                val past = all.filter { it["endTime"].asLong < now }.sortedByDescending { it["endTime"].asLong }
                server.json(mapOf("total" to past.size, "history" to past.drop(page * size).take(size).map { progress(it, patron) }))
            }
            "GET /opac/api/v2/challenges/personal/active" ->
                server.json(mapOf("dailyChallenge" to daily(patron), "monthlyChallenge" to monthly(patron)))
            else -> {
                val kind = route.substringAfterLast('/')
                if (kind != DAILY && kind != MONTHLY) return server.error(404, "Not found: $route")
                val goals = patron.goals ?: JsonObject().also { patron.goals = it }
                when (route.substringBefore(' ')) {
                    "DELETE" -> return if (goals.remove(kind) != null) MockResponse().setResponseCode(204) else server.error(404, "No $kind goal")
                    "POST" -> if (goals.has(kind)) return server.error(409, "The $kind goal is set already")
                    "PUT" -> if (!goals.has(kind)) return server.error(404, "No $kind goal")
                    else -> return server.error(405, "Not allowed: $route")
                }
                val goal = gson.fromJson(request.body.readUtf8(), JsonObject::class.java)["goal"]?.asInt ?: 0
                if (goal <= 0) return server.error(400, "The goal must be one or more")
                goals.add(kind, JsonObject().apply {
                    addProperty("goal", goal)
                    addProperty("creationDate", goals.getAsJsonObject(kind)?.get("creationDate")?.asLong ?: now)
                })
                server.json(if (kind == DAILY) daily(patron)!! else monthly(patron)!!)
            }
        }
    }

    /** The challenge as the server gives it, with the titles of it the patron has read. */
    private fun progress(challenge: JsonObject, patron: Patron) = challenge.deepCopy().apply {
        val ids = remove("recordIds").asJsonArray.map { it.asString }
        remove("assignedTo")
        val read = patron.history.orEmpty().filter { it["recordId"].asString in ids }
        add("titles", gson.toJsonTree(read.map { mapOf("id" to it["recordId"].asString, "title" to it["title"].asString, "author" to it["author"].asString) }))
        addProperty("progress", read.size)
        addProperty("createdBy", "ADMIN")
    }

    /** The daily goal with today's minutes and the minutes of each day since it was set (at most a week, today last), or null. */
    private fun daily(patron: Patron): Map<String, Any>? {
        val goal = patron.goals?.getAsJsonObject(DAILY) ?: return null
        val today = startOfDay(0)
        val days = (minOf(TimeUnit.MILLISECONDS.toDays(today - startOfDay(0, goal["creationDate"].asLong)), 6L).toInt() downTo 0)
            .map { ago -> mapOf("date" to DAY.format(Date(startOfDay(ago))), "minutes" to minutes(patron, ago)) }
        return mapOf(
            "id" to "$DAILY-${patron.id}", "goal" to goal["goal"].asInt, "progress" to minutes(patron, 0),
            "creationDate" to goal["creationDate"].asLong, "days" to days
        )
    }

    /** The monthly goal with the titles finished since the month began, or null. */
    private fun monthly(patron: Patron): Map<String, Any>? {
        val goal = patron.goals?.getAsJsonObject(MONTHLY) ?: return null
        val dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        val thisMonth = patron.reading.orEmpty().filter { it["daysAgo"].asInt < dayOfMonth }
        val finished = thisMonth.filter { it["finished"]?.asBoolean == true }.distinctBy { it["recordId"].asString }
        return mapOf(
            "id" to "$MONTHLY-${patron.id}", "goal" to goal["goal"].asInt, "progress" to finished.size,
            "creationDate" to goal["creationDate"].asLong, "total" to thisMonth.distinctBy { it["recordId"].asString }.size,
            "titles" to finished.map { mapOf("id" to it["recordId"].asString, "title" to it["title"].asString, "author" to it["author"].asString) }
        )
    }

    /** The minutes the patron read that many days ago. */
    private fun minutes(patron: Patron, daysAgo: Int) =
        patron.reading.orEmpty().filter { it["daysAgo"].asInt == daysAgo }.sumOf { it["minutes"].asInt }

    /** The start of the day that many days before the given time's. */
    private fun startOfDay(daysAgo: Int, time: Long = System.currentTimeMillis()): Long = Calendar.getInstance().apply {
        timeInMillis = time
        add(Calendar.DAY_OF_MONTH, -daysAgo)
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private companion object {
        const val DAILY = "daily"
        const val MONTHLY = "monthly"
        val DAY = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
    }
}
