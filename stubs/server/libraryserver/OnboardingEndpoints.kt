// Stand-in for the library's server (its onboarding questionnaire's endpoints): the library's
// questions (Library.questions in a LibraryStore) and each patron's answers, for LibraryDispatcher.
package libraryserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * The library's questionnaire (its questions in order, each with its answers, which may hold
 * answers of their own); the patron's answers: read, replaced by those sent (each question the
 * library's, each answer's uuid one of that question's), and the patron's wish never to be asked
 * again. The patron's endpoints need that patron's session.
 */
class OnboardingEndpoints(private val server: LibraryDispatcher) {

    fun dispatch(library: Library, request: RecordedRequest, route: String, session: Session?): MockResponse? {
        if (route == QUESTIONS) return server.json(library.questions.orEmpty())
        val match = RESPONSES.matchEntire(route) ?: return null
        if (session == null) return server.error(401, "Not logged in")
        if (session.patron.id != match.groupValues[2]) return server.error(403, "Another patron")
        val patron = session.patron
        return when (match.groupValues[1] to match.groupValues[3]) {
            "GET" to "" -> server.json(patron.responses.orEmpty())
            "POST" to "/policy" -> {
                val answers = (JsonParser.parseString(request.body.readUtf8()) as? JsonArray)?.map { it.asJsonObject }
                    ?: return server.error(400, "No answers")
                if (answers.any { !valid(library, it) }) return server.error(400, "Unknown question or answer")
                synchronized(patron) { patron.responses = answers.toMutableList() }
                MockResponse().setResponseCode(200)
            }
            "POST" to "/skip" -> {
                synchronized(patron) { patron.onboardingSkipped = true }
                MockResponse().setResponseCode(200)
            }
            else -> null
        }
    }

    private fun valid(library: Library, answer: JsonObject): Boolean {
        val question = library.questions.orEmpty().firstOrNull { it["id"].asInt == answer["questionId"]?.asInt } ?: return false
        val uuids = uuids(question.getAsJsonArray("formResponseDTOList"))
        return answer.getAsJsonArray("response")?.all { it.asString in uuids } ?: false
    }

    private fun uuids(answers: JsonArray?): Set<String> =
        answers.orEmpty().flatMap { uuids(it.asJsonObject.getAsJsonArray("formResponseDTOList")) + it.asJsonObject["uuid"].asString }.toSet()

    private fun JsonArray?.orEmpty(): List<com.google.gson.JsonElement> = this?.toList() ?: emptyList()

    private companion object {
        const val QUESTIONS = "GET /opac/api/v2/questions"
        val RESPONSES = Regex("(GET|POST) /opac/api/v2/patrons/([^/]+)/responses(|/policy|/skip)")
    }
}
