// Stand-in for the library's server (its data): the in-memory library that LibraryServer answers from,
// seeded from library-data.json on the test class path. Tests change it through expireToken,
// answerNextWith and slowFiles.
package libraryserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.UUID

/**
 * A patron as the data file gives it; login and password are what the login form sends. devices
 * name the devices the patron has activated (activated keeps them as the server does, from the
 * first call of activatedDevices); krsError, when set, is the code (KRS-1 to KRS-5) with
 * which the library's own system refuses the patron's login. history holds the records the patron
 * has read, newest first (with progress, a percentage, readings, each a start and the
 * milliseconds it lasted, and urlCertificate, where a course gives one); reportsSent the reports
 * of it sent to the patron's e-mail; notifications those sent to the patron (read or unread); invitations
 * the guest invitations the patron had sent before (as the server gives them). loans are the
 * patron's checkouts as the server gives them (id, recordId, title, format, startTime, endTime,
 * renewable ...), holds its holds, in the patron's order (id, recordId, title, status WAITING or
 * INFORMED when a copy is kept for the patron ...); with autoAcceptHolds a freed copy is lent to the patron
 * at once. suggestions are the titles the patron has suggested the library buy (as the
 * server gives them, with recordId, the library's title of a bought one).
 */
class Patron(
    val id: String,
    val login: String,
    var password: String,
    var name: String,
    var email: String,
    var locale: String,
    val loginOption: String,
    var termsAccepted: Boolean,
    val devices: List<String>?,
    val krsError: String?,
    var history: List<JsonObject>?,
    var notifications: List<JsonObject>?,
    val invitations: List<JsonObject>?,
    val suggestions: List<JsonObject>? = null
) {
    var loans: MutableList<JsonObject>? = null
    var holds: MutableList<JsonObject>? = null
    var followedAuthors: MutableList<JsonObject>? = null
    /** The patron's own goals: daily and monthly, each its goal and creationDate. */
    var goals: JsonObject? = null
    /** What the patron read, by day: recordId, title, author, daysAgo (0 is today), minutes, finished, and for the statistics format (ebook when none), hour begun and pages. */
    var reading: List<JsonObject>? = null
    var autoAcceptHolds = false
    var activated: MutableList<JsonObject>? = null
    var reportsSent: MutableList<JsonObject>? = null
    /** The patron's bookmarks in media (mediaId, id, title, chapter, cueTime) and last positions (mediaId, id, chapter, position, percentage, date). */
    var cues: MutableList<JsonObject>? = null
    var positions: MutableList<JsonObject>? = null

    /** The patron's answers to the library's questionnaire (questionId, response: the answers' uuids). */
    var responses: MutableList<JsonObject>? = null
    /** Whether the patron asked never to be shown the questionnaire again. */
    var onboardingSkipped = false

    /** Whether the patron gets recommendations, once set (the library's configuration until then). */
    var showRecommendations: Boolean? = null
}

/** An uploaded profile picture: its bytes and their media type. */
class Picture(val bytes: ByteArray, val type: String)

/** An entry of a library's footer; name is a text or one text per language. */
class FooterEntry(val id: Int, val name: JsonElement, val link: String, val kind: String, val order: Int)

/** A catalogue carousel: its name (a text or one per language) and its titles' ids in order. */
class Carousel(val id: Int, val name: JsonElement, val recordIds: List<String>)

/**
 * A library with its own server. Texts in configuration and footer are either plain or one per
 * language: an object whose keys are all among languages (the first language is the default).
 * maxDevices is how many devices a patron may activate (0: no limit). groups are the patrons'
 * user groups (ownerId and memberIdentifiers are patron ids). favicon is the URL of its logo;
 * titles are its records as the server gives them (id, title, author, releaseDate ...; copies,
 * how many patrons may have it at once, is 1 when not given; freeDownload, whether its file is a
 * free edition; preview, the address of its preview, if any; items, parentId and issue, a
 * physical title's copies, the title it lies under and its issue: see PhysicalEndpoints).
 * maxInvitations is how many guests a patron may invite (0: no limit). sso, when set, is its
 * single sign-on: its type (CAS ...) and signedIn, the id of the patron whom the sign-on page
 * finds signed in. challenges are those the library sets (as the server gives them, plus
 * recordIds, the titles that count, and assignedTo, the patron ids of an assigned one). lists
 * are its patrons' lists; badges those the patron can earn (goal, counts: titles or minutes,
 * recurrent when won again each goal); favorites their favourite titles (patronId, recordId, date).
 * suggestionCatalogue is the wider catalogue of titles, beyond the library's, that its patrons
 * search to suggest one for the library to buy. events are its calendar's (see EventsEndpoints);
 * bookClub its book club's (see BookClubEndpoints); questions its onboarding questionnaire's (see
 * OnboardingEndpoints); careerPlans its patrons' career plans (see CareerPlansEndpoints).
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
    val carousels: List<Carousel>,
    val maxInvitations: Int,
    val sso: JsonObject?,
    val postalCodes: Map<String, JsonObject>?,
    val challenges: List<JsonObject>?,
    val badges: List<JsonObject>?,
    val lists: List<PatronList>?,
    val favorites: List<JsonObject>?,
    val suggestionCatalogue: List<JsonObject>? = null,
    val events: List<JsonObject>? = null,
    val bookClub: JsonObject? = null,
    val questions: List<JsonObject>? = null,
    val careerPlans: List<JsonObject>? = null
) {
    /** True when the patron has activated as many devices as the library allows. */
    fun deviceLimitReached(patron: Patron): Boolean = maxDevices > 0 && patron.activatedDevices().count { it["active"].asBoolean } >= maxDevices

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

    /** The record of this id among the titles, or null. */
    fun title(id: String): JsonObject? = titles.firstOrNull { it["id"].asString == id }

    /**
     * The RSS item rhId of a periodical as a title of its own: the periodical with the item's id,
     * title, cover and format, an issue (isIssue) whose parentRecord is the periodical.
     */
    fun issue(rhId: String): JsonObject? {
        val periodical = titles.firstOrNull { t -> t["rssItems"]?.asJsonArray?.any { it.asJsonObject["rhId"].asString == rhId } == true } ?: return null
        val item = periodical["rssItems"].asJsonArray.map { it.asJsonObject }.first { it["rhId"].asString == rhId }
        return periodical.deepCopy().apply {
            remove("rssItems")
            addProperty("id", rhId); add("title", item["title"]); add("coverImageUrl", item["cover"])
            add("formats", JsonArray().apply { add(item["resourceType"]) })
            addProperty("isIssue", true)
            add("parentRecord", JsonObject().apply { add("id", periodical["id"]); add("title", periodical["title"]) })
        }
    }

    /** The copies of the title (of its issue issueDate, if given) that no patron has on loan. */
    fun freeCopies(title: JsonObject, issueDate: String? = null): Int =
        (title["copies"]?.asInt ?: 1) - patrons.sumOf { p -> p.loans.orEmpty().count { it.lends(title, issueDate) } }

    private fun isText(obj: JsonObject): Boolean = obj.size() > 0 && obj.keySet().all { it in languages }
}

/**
 * A patron who signed up: pending while code (the validation code sent to the e-mail) is set;
 * tutors are the e-mails of the patron's tutors.
 */
class SignUp(val library: Library, val patron: Patron, var code: String?, val tutors: List<String>)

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
    val shelf = ReaderShelf()
    /** The issues patrons reported about titles (libraryId, patronId, recordId, comment). */
    val reports = mutableListOf<JsonObject>()
    /** The openings of titles' external links the app registered (its generic statistics). */
    val externalLinks = mutableListOf<JsonObject>()
    /** The sign-on tokens to the book club's site handed out (OLE-1, OLE-2 ...): token to patron id. */
    val bookClubLogins = mutableMapOf<String, String>()
    private val invitations = mutableMapOf<String, MutableList<JsonObject>>()
    private val suggestions = mutableMapOf<String, MutableList<JsonObject>>()
    private val tickets = mutableListOf<Pair<Library, String>>()
    private var ticketCount = 0
    private val resetRequests = mutableMapOf<String, MutableList<Long>>()
    private val deletedPatrons = mutableSetOf<String>()
    private val pictures = mutableMapOf<String, Picture>()
    private val signUps = mutableListOf<SignUp>()
    private var nextStatus: Int? = null
    private var failuresLeft = 0
    private val userLists = mutableMapOf<String, MutableList<PatronList>>()
    private val favorites = mutableMapOf<String, MutableList<JsonObject>>()

    /** Test hook: the titles' files come a few bytes at a time (a download can be cut short). */
    @Volatile
    var slowFiles = false

    /** Test hook: the next requests (times of them), to any of the servers, are answered with this status alone. */
    @Synchronized
    fun answerNextWith(status: Int, times: Int = 1) {
        nextStatus = status
        failuresLeft = times
    }

    /** Test hook: this many of the next uploads of statistics are refused (its server is down). */
    @Volatile
    var refusedUploads = 0

    @Synchronized
    fun takeRefusedUpload(): Boolean = (refusedUploads > 0).also { if (it) refusedUploads-- }

    @Synchronized
    fun takeNextStatus(): Int? = nextStatus.also { if (--failuresLeft <= 0) nextStatus = null }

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
            it.id !in deletedPatrons && it.login == login && it.password == password && (loginOption == null || it.loginOption == loginOption)
        }
    }

    /**
     * Registers a patron of the library, pending until the validation code the store issues (and
     * returns; printed in place of the e-mail, in sequence from FIRST_CODE) comes back; null when the login or the e-mail is already taken.
     */
    @Synchronized
    fun signUp(library: Library, login: String, password: String, name: String, email: String, tutors: List<String>): String? {
        val taken = library.patrons.map { it.login to it.email } + signUps.map { it.patron.login to it.patron.email }
        if (taken.any { it.first == login || it.second == email }) return null
        val patron = Patron(newId(), login, password, name, email, library.languages.first(),
            library.loginOptionIds().firstOrNull() ?: "", true, null, null, null, null, null)
        return (FIRST_CODE + signUps.size).toString().also {
            signUps.add(SignUp(library, patron, it, tutors))
            println("Validation code sent to $email: $it")
        }
    }

    /** Test hook: the validation code issued to the pending patron with this login. */
    @Synchronized
    fun validationCode(login: String): String? = signUps.firstOrNull { it.patron.login == login }?.code

    /** Test hook: the tutors' e-mails the patron with this login signed up with. */
    @Synchronized
    fun tutors(login: String): List<String>? = signUps.firstOrNull { it.patron.login == login }?.tutors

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

    /** A new single sign-on ticket of the library (ST-1, ST-2 ... in the order they are asked for), good once. */
    @Synchronized
    fun issueTicket(library: Library): String = "ST-${++ticketCount}".also { tickets.add(library to it) }

    /** True while the library's ticket has been issued and not redeemed. */
    @Synchronized
    fun ticketPending(library: Library, ticket: String?): Boolean = (library to ticket) in tickets

    /** Redeems the library's ticket: true once for each issued ticket. */
    @Synchronized
    fun redeemTicket(library: Library, ticket: String?): Boolean = tickets.remove(library to ticket)

    /**
     * Records a password reset request of the patron; false (nothing recorded) when the patron
     * already asked RESETS_PER_WINDOW times within the last RESET_WINDOW_MS.
     */
    @Synchronized
    fun requestReset(patron: Patron): Boolean {
        val now = System.currentTimeMillis()
        val times = resetRequests.getOrPut(patron.id) { mutableListOf() }.apply { removeAll { now - it > RESET_WINDOW_MS } }
        return (times.size < RESETS_PER_WINDOW).also { if (it) times.add(now) }
    }

    /** Ends the session: its cookie and both its tokens stop working. */
    @Synchronized
    /** Test hook: how many sessions the patron has open. */
    fun openSessions(patronId: String): Int = sessions.count { it.patron.id == patronId }

    fun endSession(session: Session) {
        sessions.remove(session)
    }

    /** The invitations the patron has sent, oldest first. */
    @Synchronized
    fun invitations(patron: Patron): MutableList<JsonObject> =
        invitations.getOrPut(patron.id) { patron.invitations.orEmpty().map { it.deepCopy() }.toMutableList() }

    /**
     * Invites the guest of this e-mail for the patron: answers the cause when the library refuses
     * (the patron has sent as many invitations as it allows, or one of its patrons invited the
     * address before), else null, the new invitation being the patron's last.
     */
    @Synchronized
    fun invite(library: Library, patron: Patron, email: String): String? {
        val sent = invitations(patron)
        if (library.maxInvitations in 1..sent.size) return "Invitation limit reached"
        if (library.patrons.flatMap { invitations(it) }.any { it["guestEmail"].asString.equals(email, true) }) return "Already invited"
        val id = invitations.values.flatten().maxOfOrNull { it["invitationId"].asInt }?.plus(1) ?: 1
        sent.add(JsonObject().apply {
            addProperty("invitationId", id)
            addProperty("guestEmail", email)
            addProperty("guestId", 0)
            addProperty("userId", patron.id.filter(Char::isDigit).toInt())
            addProperty("codClient", library.clientId)
            addProperty("createdDate", System.currentTimeMillis())
        })
        return null
    }

    /** The titles the patron has suggested the library buy, oldest first. */
    @Synchronized
    fun suggestions(patron: Patron): MutableList<JsonObject> =
        suggestions.getOrPut(patron.id) { patron.suggestions.orEmpty().map { it.deepCopy() }.toMutableList() }

    /** Takes the patron's suggestion of this id away: the suggestion, or null when the patron has none of it. */
    @Synchronized
    fun deleteSuggestion(patron: Patron, id: Int): JsonObject? =
        suggestions(patron).firstOrNull { it["id"].asInt == id }?.also { suggestions(patron).remove(it) }

    /**
     * Suggests the title (its nInf, title and author) for the library to buy for the patron: the
     * new suggestion, waiting, the patron's last; null when one of the library's patrons has
     * suggested it already.
     */
    @Synchronized
    fun suggest(library: Library, patron: Patron, title: JsonObject): JsonObject? {
        if (library.patrons.flatMap { suggestions(it) }.any { it["nInf"].asString == title["nInf"]?.asString }) return null
        val now = System.currentTimeMillis()
        return JsonObject().apply {
            addProperty("id", suggestions.values.flatten().maxOfOrNull { it["id"].asInt }?.plus(1) ?: 1)
            listOf("nInf", "title", "author").forEach { add(it, title[it]) }
            addProperty("creationDate", now)
            addProperty("modificationDate", now)
            addProperty("status", "WAITING")
            addProperty("userId", patron.id)
            addProperty("clientCode", library.clientId)
        }.also { suggestions(patron).add(it) }
    }

    /**
     * Lends the library's title to the patron: takes a free copy and adds the loan (the new last of
     * the patron's loans) for LOAN_DAYS; null when the patron has it already or no copy is free.
     */
    @Synchronized
    fun checkout(library: Library, patron: Patron, title: JsonObject, issueDate: String?): JsonObject? {
        val id = title["id"].asString
        if (patron.loans.orEmpty().any { it.lends(title, issueDate) } || library.freeCopies(title, issueDate) <= 0) return null
        val now = System.currentTimeMillis()
        val loan = JsonObject().apply {
            addProperty("id", (library.patrons.flatMap { it.loans.orEmpty() }.maxOfOrNull { it["id"].asInt } ?: 0) + 1)
            addProperty("recordId", id)
            addProperty("downloadUrl", "opac/api/v2/records/$id/file")
            addProperty("startTime", now)
            addProperty("endTime", now + LOAN_DAYS * 24 * 3600 * 1000L)
            addProperty("renewable", true)
            addProperty("returnable", true)
            add("format", title["formats"])
            addProperty("issueDate", issueDate ?: "")
            addProperty("renewed", false)
            addProperty("resourceType", "")
            add("title", library.localize(title["title"], library.language(null, patron)))
            add("author", title["author"])
            addProperty("cover", title["coverImageUrl"]?.asString ?: "")
            addProperty("specialFormat", "")
            addProperty("originalImageUrl", "")
        }
        patron.loans = (patron.loans ?: mutableListOf()).apply { add(loan) }
        return loan
    }

    /** A new loan of the held record for the patron (LOAN_DAYS long), the patron's last. */
    @Synchronized
    fun lend(patron: Patron, hold: JsonObject): JsonObject {
        val now = System.currentTimeMillis()
        val id = libraries.flatMap { it.patrons }.flatMap { it.loans.orEmpty() }.maxOfOrNull { it["id"].asInt }?.plus(1) ?: 1
        val loan = JsonObject().apply {
            addProperty("id", id)
            listOf("recordId", "title", "author").forEach { add(it, hold[it]) }
            addProperty("cover", hold["coverURL"].asString)
            add("format", JsonArray().apply { add(hold["format"]) })
            addProperty("startTime", now)
            addProperty("endTime", now + LOAN_DAYS * 24 * 3600 * 1000)
            addProperty("renewable", true)
            addProperty("renewed", false)
            addProperty("returnable", true)
        }
        patron.loans = (patron.loans ?: mutableListOf()).also { it.add(loan) }
        return loan
    }

    /**
     * Queues the patron for the library's title (pickup branch and e-mail as given): the new hold,
     * WAITING; null when the patron waits for it already.
     */
    @Synchronized
    fun hold(library: Library, patron: Patron, title: JsonObject, branch: String?, email: String?): JsonObject? {
        val id = title["id"].asString
        val patronHolds = holds(patron)
        if (patronHolds.any { it["recordId"].asString == id }) return null
        val hold = JsonObject().apply {
            addProperty("id", "H-${libraries.flatMap { it.patrons }.sumOf { it.holds.orEmpty().size } + 1}")
            addProperty("recordId", id)
            addProperty("available", false)
            addProperty("startTime", System.currentTimeMillis().toString())
            addProperty("status", "WAITING")
            addProperty("issueDate", "")
            add("title", title["title"])
            add("author", title["author"])
            addProperty("coverURL", title["coverImageUrl"]?.asString ?: "")
            addProperty("format", title["formats"].asJsonArray.joinToString("_") { it.asString })
            addProperty("branch", branch ?: "")
            addProperty("email", email ?: patron.email)
        }
        patronHolds.add(hold)
        return hold
    }

    /** The titles the patron waits for, oldest hold first. */
    @Synchronized
    fun holds(patron: Patron): MutableList<JsonObject> = patron.holds ?: mutableListOf<JsonObject>().also { patron.holds = it }

    /**
     * A copy of the record is free again: the first waiting hold on it, among the library's
     * patrons, becomes a loan when its patron accepts holds automatically, else its copy is kept
     * for the patron (INFORMED) for KEEP_DAYS.
     */
    @Synchronized
    fun copyFreed(library: Library, recordId: String) {
        val (patron, hold) = library.patrons.flatMap { p -> p.holds.orEmpty().map { p to it } }
            .firstOrNull { it.second["recordId"].asString == recordId && it.second["status"].asString == "WAITING" } ?: return
        if (patron.autoAcceptHolds) {
            patron.holds!!.remove(hold)
            lend(patron, hold)
        } else {
            val now = System.currentTimeMillis()
            hold.addProperty("status", "INFORMED")
            hold.addProperty("available", true)
            hold.addProperty("notifiedTime", now.toString())
            hold.addProperty("availableUntilTime", (now + KEEP_DAYS * 24 * 3600 * 1000).toString())
        }
    }

    /** Deletes the patron's account: its sessions end and its login no longer works. */
    @Synchronized
    fun deleteAccount(patron: Patron) {
        deletedPatrons.add(patron.id)
        sessions.removeAll { it.patron == patron }
    }

    /** The patron's profile picture, null when none was uploaded (or it was removed). */
    @Synchronized
    fun picture(patronId: String): Picture? = pictures[patronId]

    /** Stores the patron's profile picture, or removes it when picture is null. */
    @Synchronized
    fun setPicture(patronId: String, picture: Picture?) {
        if (picture == null) pictures.remove(patronId) else pictures[patronId] = picture
    }

    /** The library's lists, as its data seeds them and the lists endpoints change them. */
    @Synchronized
    fun lists(library: Library): MutableList<PatronList> = userLists.getOrPut(library.id) { library.lists.orEmpty().toMutableList() }

    /** The library's patrons' favourite titles (patronId, recordId, date), newest last. */
    @Synchronized
    fun favorites(library: Library): MutableList<JsonObject> =
        favorites.getOrPut(library.id) { library.favorites.orEmpty().map { it.deepCopy() }.toMutableList() }

    /** A new list of the patron, with the next free id; it is kept once saved. */
    @Synchronized
    fun newList(library: Library, ownerId: String): PatronList =
        PatronList((lists(library).maxOfOrNull { it.id } ?: 0) + 1, ownerId, "", "", false, 0, System.currentTimeMillis(), mutableListOf(), mutableListOf())

    private fun expired(session: Session) = System.currentTimeMillis() >= session.accessExpiresAt

    private fun expiry() = System.currentTimeMillis() + ACCESS_TOKEN_SECONDS * 1000

    private fun newId() = UUID.randomUUID().toString().replace("-", "")

    companion object {
        const val ACCESS_TOKEN_SECONDS = 3600L
        const val RESETS_PER_WINDOW = 3
        const val RESET_WINDOW_MS = 10 * 60 * 1000L
        const val FIRST_CODE = 520001
        const val LOAN_DAYS = 21L
        const val KEEP_DAYS = 3L

        /** The store seeded from library-data.json on the class path. */
        fun load(): LibraryStore {
            val text = LibraryStore::class.java.getResource("library-data.json")!!.readText()
            return LibraryStore(Gson().fromJson(text, Data::class.java).libraries)
        }
    }

    private class Data(val libraries: List<Library>)
}

/** Whether this loan is of the title, and of its issue issueDate when one is given. */
private fun JsonObject.lends(title: JsonObject, issueDate: String?): Boolean =
    this["recordId"].asString == title["id"].asString && (issueDate == null || this["issueDate"]?.asString == issueDate)
