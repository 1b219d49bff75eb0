// Stand-in for the library's server (its data): the in-memory library that LibraryServer answers from,
// seeded from library-data.json on the test class path. Tests change it through expireToken and
// answerNextWith.
package libraryserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.UUID

/**
 * A patron as the data file gives it; login and password are what the login form sends. devices
 * are the devices the patron has activated; krsError, when set, is the code (KRS-1 to KRS-5) with
 * which the library's own system refuses the patron's login. history holds the records the patron
 * has read, newest first; notifications those sent to the patron (read or unread).
 */
class Patron(
    val id: String,
    val login: String,
    val password: String,
    val name: String,
    val email: String,
    val locale: String,
    val loginOption: String,
    val termsAccepted: Boolean,
    val devices: List<String>?,
    val krsError: String?,
    val history: List<JsonObject>?,
    val notifications: List<JsonObject>?
)

/** An entry of a library's footer; name is a text or one text per language. */
class FooterEntry(val id: Int, val name: JsonElement, val link: String, val kind: String, val order: Int)

/** A catalogue carousel: its name (a text or one per language) and its titles' ids in order. */
class Carousel(val id: Int, val name: JsonElement, val recordIds: List<String>)

/**
 * A library with its own server. Texts in configuration and footer are either plain or one per
 * language: an object whose keys are all among languages (the first language is the default).
 * maxDevices is how many devices a patron may activate (0: no limit). groups are the patrons'
 * user groups (ownerId and memberIdentifiers are patron ids). favicon is the URL of its logo;
 * titles are its records as the server gives them (id, title, author, releaseDate ...).
 */
class Library(
    val id: String,
    val hostId: Int,
    val clientId: String,
    val name: String,
    val country: String,
    val appsId: List<String>,
    val languages: List<String>,
    val maxDevices: Int,
    val configuration: JsonObject,
    val footer: List<FooterEntry>,
    val patrons: List<Patron>,
    val groups: List<JsonObject>?,
    val favicon: String,
    val titles: List<JsonObject>,
    val carousels: List<Carousel>
) {
    /** True when the patron has activated as many devices as the library allows. */
    fun deviceLimitReached(patron: Patron): Boolean = maxDevices > 0 && patron.devices.orEmpty().size >= maxDevices

    /** The library values of the login options the configuration offers. */
    fun loginOptionIds(): List<String> =
        configuration.getAsJsonArray("loginOptions")?.map { it.asJsonObject["library"].asString }.orEmpty()

    /** The language of the answer: the asked locale, else the patron's, else the library's first. */
    fun language(locale: String?, patron: Patron?): String =
        listOfNotNull(locale, patron?.locale)
            .map { it.substringBefore('_').substringBefore('-').lowercase() }
            .firstOrNull { it in languages } ?: languages.first()

    /** element with each text in the given language. */
    fun localize(element: JsonElement?, language: String): JsonElement? = when {
        element == null || element.isJsonNull || element.isJsonPrimitive -> element
        element.isJsonArray -> JsonArray().apply { element.asJsonArray.forEach { add(localize(it, language)) } }
        isText(element.asJsonObject) -> element.asJsonObject.let { it[language] ?: it[languages.first()] }
        else -> JsonObject().apply { element.asJsonObject.entrySet().forEach { (k, v) -> add(k, localize(v, language)) } }
    }

    private fun isText(obj: JsonObject): Boolean = obj.size() > 0 && obj.keySet().all { it in languages }
}

/** A patron who signed up: pending while code (the validation code sent to the e-mail) is set. */
class SignUp(val library: Library, val patron: Patron, var code: String?)

/** A patron's login: the JSESSIONID cookie, the access token (with its expiry) and the refresh token. */
class Session(
    val id: String,
    val library: Library,
    val patron: Patron,
    var accessToken: String,
    var accessExpiresAt: Long,
    val refreshToken: String
)

class LibraryStore(val libraries: List<Library>) {

    private val sessions = mutableListOf<Session>()
    private val signUps = mutableListOf<SignUp>()
    private var nextStatus: Int? = null

    /** Test hook: the next request, to any of the servers, is answered with this status alone. */
    @Synchronized
    fun answerNextWith(status: Int) {
        nextStatus = status
    }

    @Synchronized
    fun takeNextStatus(): Int? = nextStatus.also { nextStatus = null }

    /** Test hook: the access tokens of the patron's open sessions expire now (their refresh tokens stay good). */
    @Synchronized
    fun expireToken(patronId: String) {
        sessions.filter { it.patron.id == patronId }.forEach { it.accessExpiresAt = System.currentTimeMillis() - 1 }
    }

    /**
     * The patron of the library whose login and password match, within the login option named by
     * loginOption when one is given (it must be one the library offers).
     */
    fun findPatron(library: Library, login: String?, password: String?, loginOption: String?): Patron? {
        if (loginOption != null && loginOption !in library.loginOptionIds()) return null
        return (library.patrons + signUps.filter { it.library == library && it.code == null }.map { it.patron }).firstOrNull {
            it.login == login && it.password == password && (loginOption == null || it.loginOption == loginOption)
        }
    }

    /**
     * Registers a patron of the library, pending until the validation code the store issues (and
     * returns; printed in place of the e-mail, in sequence from FIRST_CODE) comes back; null when the login or the e-mail is already taken.
     */
    @Synchronized
    fun signUp(library: Library, login: String, password: String, name: String, email: String): String? {
        val taken = library.patrons.map { it.login to it.email } + signUps.map { it.patron.login to it.patron.email }
        if (taken.any { it.first == login || it.second == email }) return null
        val patron = Patron(newId(), login, password, name, email, library.languages.first(),
            library.loginOptionIds().firstOrNull() ?: "", true, null, null, null, null)
        return (FIRST_CODE + signUps.size).toString().also {
            signUps.add(SignUp(library, patron, it))
            println("Validation code sent to $email: $it")
        }
    }

    /** Test hook: the validation code issued to the pending patron with this login. */
    @Synchronized
    fun validationCode(login: String): String? = signUps.firstOrNull { it.patron.login == login }?.code

    /** Validates the pending patron of the library with this code; false when no one has it. */
    @Synchronized
    fun validate(library: Library, code: String?): Boolean =
        signUps.firstOrNull { it.library == library && it.code != null && it.code == code }?.also { it.code = null } != null

    @Synchronized
    fun openSession(library: Library, patron: Patron): Session =
        Session(newId(), library, patron, "at-" + newId(), expiry(), "rt-" + newId()).also { sessions.add(it) }

    /** The open session of the library whose access token this is, while that token has not expired. */
    @Synchronized
    fun sessionByAccessToken(library: Library, token: String): Session? =
        sessions.firstOrNull { it.library == library && it.accessToken == token && !expired(it) }

    /** The open session of the library with this cookie id, while its access token has not expired. */
    @Synchronized
    fun sessionById(library: Library, id: String): Session? =
        sessions.firstOrNull { it.library == library && it.id == id && !expired(it) }

    /** A new access token for the session of the refresh token; null when no open session has it. */
    @Synchronized
    fun refresh(library: Library, refreshToken: String?): Session? =
        sessions.firstOrNull { it.library == library && it.refreshToken == refreshToken }?.apply {
            accessToken = "at-" + newId()
            accessExpiresAt = expiry()
        }

    /** Ends the session: its cookie and both its tokens stop working. */
    @Synchronized
    /** Test hook: how many sessions the patron has open. */
    fun openSessions(patronId: String): Int = sessions.count { it.patron.id == patronId }

    fun endSession(session: Session) {
        sessions.remove(session)
    }

    private fun expired(session: Session) = System.currentTimeMillis() >= session.accessExpiresAt

    private fun expiry() = System.currentTimeMillis() + ACCESS_TOKEN_SECONDS * 1000

    private fun newId() = UUID.randomUUID().toString().replace("-", "")

    companion object {
        const val ACCESS_TOKEN_SECONDS = 3600L
        const val FIRST_CODE = 520001

        /** The store seeded from library-data.json on the class path. */
        fun load(): LibraryStore {
            val text = LibraryStore::class.java.getResource("library-data.json")!!.readText()
            return LibraryStore(Gson().fromJson(text, Data::class.java).libraries)
        }
    }

    private class Data(val libraries: List<Library>)
}
