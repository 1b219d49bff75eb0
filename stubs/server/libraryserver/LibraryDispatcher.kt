// Stand-in for the library's server (its endpoints): answers the app's Retrofit services
// (velvitro/reader/data/services/RetrofitService.kt, velvitro/reader_kotlin/data/server/RetrofitService.kt)
// from a LibraryStore. The default server (library == null) answers the library list; each
// library's server answers that library's configuration, footer, login (with its single sign-on and
// sign-on page), password recovery, tokens and logout, and the patron's history, unread
// notifications, user groups, guest invitations, settings (personal data, password, terms),
// profile picture and account deletion, the catalogue's carousels,
// the search of its titles, and the titles' detail, checkouts, holds and files; the patron's
// purchase suggestions (made from a search of a wider catalogue, oplace) and devices.
package libraryserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.net.URLDecoder
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class LibraryDispatcher(
    private val store: LibraryStore,
    private val library: Library?,
    private val libraryUrl: (Library) -> String
) : Dispatcher() {

    private val gson = Gson()
    private val reading = ReaderRoutes(store, library, ::session)
    private val userLists = UserListsEndpoints(store, this)
    private val recordDetail = RecordDetailEndpoints(store, this)
    private val reviews = ReviewEndpoints(store, this)
    private val followedAuthors = FollowedAuthorsEndpoints(this)
    private val devices = DevicesEndpoints(this)
    private val history = HistoryEndpoints(this)
    private val challenges = ChallengesEndpoints(this)
    private val badges = BadgesEndpoints(this)
    private val gamification = GamificationEndpoints(this, store)
    private val statistics = StatisticsEndpoints(store, this)
    private val events = EventsEndpoints(this)
    private val content = ContentEndpoints(store, this, libraryUrl)
    private val bookClub = BookClubEndpoints(store, this)
    private val notifications = NotificationsEndpoints(this)
    private val media = MediaEndpoints(this)
    private val onboarding = OnboardingEndpoints(this)
    private val careerPlans = CareerPlansEndpoints(this)
    private val physical = PhysicalEndpoints(this)
    private val findaway = FindawayEndpoints(this, store)

    override fun dispatch(request: RecordedRequest): MockResponse {
        store.takeNextStatus()?.let { return MockResponse().setResponseCode(it) }
        reading.answer(request)?.let { return it }
        val route = "${request.method} ${request.requestUrl!!.encodedPath}"
        if (library == null) {
            findaway.dispatch(route)?.let { return it }
            return if (route == "GET /ClientId/byApp") libraries(request) else error(404, "Not found: $route")
        }
        history.dispatch(library, request, route, session(library, request))?.let { return it }
        statistics.dispatch(request, route, session(library, request))?.let { return it }
        media.dispatch(request, route, session(library, request))?.let { return it }
        return when (route) {
            "GET /opac/api/v2/configuration" -> configuration(library, request)
            "GET /opac/api/v2/footer" -> footer(library, request)
            "POST /opac/api/v2/login" -> login(library, request)
            "GET /opac/api/v2/login/external" -> externalLoginUrl(library, request)
            "GET /sso/login" -> signOnPage(library, request)
            "POST /opac/api/v2/login/external" -> externalLogin(library, request)
            "POST /opac/api/v2/login/forgot" -> forgot(library, request)
            "POST /opac/api/v2/token" -> clientToken(library, request)
            "POST /opac/api/v2/login/external/refresh" -> refresh(library, request)
            "GET /opac/api/v2/logout" -> logout(library, request)
            "GET /opac/api/v2/records/collections" -> carousels(library, request)
            "GET /opac/api/v2/records" -> search(library, request)
            "GET /opac/api/v2/invitations" -> invitations(library, request)
            "POST /opac/api/v2/invitations" -> invite(library, request)
            "POST /opac/api/v2/signup" -> signUp(library, request)
            "GET /opac/api/v2/postalcodes" -> postalCode(library, request.requestUrl!!.queryParameter("code"))
            "GET /opac/api/v2/code/validate" ->
                if (store.validate(library, request.requestUrl!!.queryParameter("code"))) json(JsonObject())
                else error(400, "Wrong code")
            else -> PATRON.matchEntire(route)?.let { patron(library, request, it.groupValues[1]) }
                ?: USER_DATA.matchEntire(route)?.let { userData(library, request, it.groupValues[1]) }
                ?: PICTURE.matchEntire(route)?.let { picture(library, request, it.groupValues[1], it.groupValues[2]) }
                ?: DELETE_ACCOUNT.matchEntire(route)?.let { deleteAccount(library, request, it.groupValues[1]) }
                ?: UNREAD.matchEntire(route)?.let { unread(library, request, it.groupValues[1]) }
                ?: GROUPS.matchEntire(route)?.let { groups(library, request, it.groupValues[1]) }
                ?: FORWARD.matchEntire(route)?.let { forward(library, request, it.groupValues[1].toInt()) }
                ?: SUGGEST.matchEntire(route)?.let { suggest(library, request, it.groupValues[1]) }
                ?: SUGGESTIONS.matchEntire(route)?.let { suggestions(library, request, it.groupValues[1]) }
                ?: SUGGESTION.matchEntire(route)?.let { deleteSuggestion(library, request, it.groupValues[1], it.groupValues[2].toInt()) }
                ?: RECORD.matchEntire(route)?.let { record(library, request, it.groupValues[1]) }
                ?: CHECKOUT.matchEntire(route)?.let { checkout(library, request, it.groupValues[1], it.groupValues[2]) }
                ?: HOLD.matchEntire(route)?.let { hold(library, request, it.groupValues[1]) }
                ?: FILE.matchEntire(route)?.let { file(library, request, it.groupValues[1], it.groupValues[2] == "download") }
                ?: CHECKOUTS.matchEntire(route)?.let { checkouts(library, request, it.groupValues[1]) }
                ?: RENEW.matchEntire(route)?.let { renew(library, request, it.groupValues[1].toInt()) }
                ?: RETURN.matchEntire(route)?.let { giveBack(library, request, it.groupValues[1].toInt()) }
                ?: HOLDS.matchEntire(route)?.let { holds(library, request, it.groupValues[1]) }
                ?: CANCEL_HOLD.matchEntire(route)?.let { cancelHold(library, request, it.groupValues[1]) }
                ?: userLists.dispatch(library, request, route, session(library, request))
                ?: followedAuthors.dispatch(request, route, session(library, request))
                ?: recordDetail.dispatch(library, request, route, session(library, request))
                ?: reviews.dispatch(library, request, route, session(library, request))
                ?: devices.dispatch(library, request, route, session(library, request))
                ?: challenges.dispatch(library, request, route, session(library, request))
                ?: badges.dispatch(library, route, session(library, request))
                ?: gamification.dispatch(library, request, route, session(library, request))
                ?: events.dispatch(library, request, route, session(library, request))
                ?: content.dispatch(library, request, route, session(library, request))
                ?: bookClub.dispatch(library, request, route, session(library, request))
                ?: notifications.dispatch(request, route, session(library, request))
                ?: onboarding.dispatch(library, request, route, session(library, request))
                ?: careerPlans.dispatch(library, route, session(library, request))
                ?: physical.dispatch(library, route, session(library, request))
                ?: error(404, "Not found: $route")
        }
    }

    /**
     * The libraries that list the app (query app) among their appsId, each with its own server's URL
     * (no closing slash: the app puts "/" before the paths it joins to it).
     */
    private fun libraries(request: RecordedRequest): MockResponse {
        val app = request.requestUrl!!.queryParameter("app")
        return json(store.libraries.filter { app in it.appsId }.map {
            mapOf(
                "id" to it.id, "clientId" to it.clientId, "name" to it.name, "url" to libraryUrl(it).removeSuffix("/"),
                "country" to it.country, "appsId" to it.appsId, "favicon" to it.favicon, "sso" to it.sso
            )
        })
    }

    /**
     * The library's configuration in the language of the locale query (else that of the patron
     * named by patronId, else the library's first), with the languages it has and the patron's own showRecommendations;
     * its questionnaire (showInterestsForm) no more for a patron who has answered it or asked never to see it again;
     * its player's server (nubePlayerUrl) is this server.
     */
    private fun configuration(library: Library, request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val patron = library.patrons.firstOrNull { it.id == url.queryParameter("patronId") }
        val language = library.language(url.queryParameter("locale"), patron)
        val body = library.localize(library.configuration, language)!!.asJsonObject
        body.add("languages", gson.toJsonTree(library.languages))
        body.addProperty("locale", language)
        patron?.showRecommendations?.let { body.addProperty("showRecommendations", it) }
        if (patron != null && (patron.responses != null || patron.onboardingSkipped)) body.addProperty("showInterestsForm", false)
        body.addProperty("nubePlayerUrl", libraryUrl(library))
        return json(body)
    }

    /** The footer's entries in order, their names in the language of the locale query. */
    private fun footer(library: Library, request: RecordedRequest): MockResponse {
        val language = library.language(request.requestUrl!!.queryParameter("locale"), null)
        return json(library.footer.sortedBy { it.order }.map {
            mapOf(
                "id" to it.id, "hostId" to library.hostId, "name" to library.localize(it.name, language),
                "link" to it.link, "kind" to it.kind, "order" to it.order
            )
        })
    }

    /**
     * Form login (userId, password, optionally library = a login option): checks the password,
     * opens a session and answers the patron with its tokens and the JSESSIONID cookie. A patron
     * the library's system refuses gets 401 with that code as key; one who has reached the
     * library's device limit gets 403.
     */
    private fun login(library: Library, request: RecordedRequest): MockResponse {
        val form = form(request)
        val patron = store.findPatron(library, form["userId"], form["password"], form["library"])
            ?: return error(401, "Wrong user or password")
        patron.krsError?.let {
            return json(JsonObject().apply { addProperty("key", it); addProperty("message", "Refused by the library") })
                .setResponseCode(401)
        }
        if (library.deviceLimitReached(patron)) return error(403, "Device limit reached")
        return sessionOpened(library, patron)
    }

    /**
     * The address of the library's sign-on page (plain text) for a sign-on of the library's type,
     * with a new ticket and the callback the page returns to.
     */
    private fun externalLoginUrl(library: Library, request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        if (library.sso == null || url.queryParameter("type") != library.sso["type"].asString) return error(400, "No such sign-on")
        val page = url.newBuilder("/sso/login")!!.query(null).addQueryParameter("service", url.queryParameter("callback"))
            .addQueryParameter("ticket", store.issueTicket(library)).build()
        return MockResponse().setBody(page.toString())
    }

    /**
     * The sign-on page, for a pending ticket: the library's signed-in patron (sso.signedIn) is
     * sent back to the service with the ticket.
     */
    private fun signOnPage(library: Library, request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val ticket = url.queryParameter("ticket")
        if (!store.ticketPending(library, ticket)) return error(403, "Unknown ticket")
        return MockResponse().setResponseCode(302).addHeader("Location", "${url.queryParameter("service")}?ticket=$ticket")
    }

    /**
     * External login of the library's sign-on type: redeems the body's ticket, opens a session of
     * the signed-in patron and answers as the form login does; 401 for an unknown or used ticket.
     */
    private fun externalLogin(library: Library, request: RecordedRequest): MockResponse {
        val body = gson.fromJson(request.body.readUtf8(), JsonObject::class.java)
        if (library.sso == null || request.requestUrl!!.queryParameter("type") != library.sso["type"].asString ||
            !store.redeemTicket(library, body["ticket"]?.asString)
        ) return error(401, "Sign-on refused")
        val patron = library.patrons.first { it.id == library.sso["signedIn"].asString }
        return sessionOpened(library, patron)
    }

    /** Opens a session of the patron: the patron with its tokens and the JSESSIONID cookie. */
    private fun sessionOpened(library: Library, patron: Patron): MockResponse {
        val session = store.openSession(library, patron)
        return json(patronInfo(patron) + ("refreshToken" to tokens(session)))
            .addHeader("Set-Cookie", "JSESSIONID=${session.id}; Path=/; HttpOnly")
    }

    /**
     * Password recovery for the patron whose login or e-mail is the identifier: records a reset
     * request; 404 for an unknown one, 429 past the requests allowed for one identifier.
     */
    private fun forgot(library: Library, request: RecordedRequest): MockResponse {
        val identifier = form(request)["identifier"]
        val patron = library.patrons.firstOrNull { it.login == identifier || it.email == identifier }
            ?: return error(404, "Unknown user")
        return if (store.requestReset(patron)) json(mapOf("sent" to true)) else error(429, "Too many requests")
    }

    /**
     * Sign-up (form fields userId, password, name, email, and tutors: the tutors' e-mails, comma
     * separated): registers the patron, pending until the validation code is sent back; 409 when
     * the user id or the e-mail is taken.
     */
    private fun signUp(library: Library, request: RecordedRequest): MockResponse {
        val form = form(request)
        store.signUp(library, form["userId"].orEmpty(), form["password"].orEmpty(), form["name"].orEmpty(),
            form["email"].orEmpty(), form["tutors"].orEmpty().split(',').filter { it.isNotEmpty() })
            ?: return error(409, "Already registered")
        return json(JsonObject())
    }

    /**
     * The postal code check (the configuration's urlApiGatewayQueryCep): a code of the library's
     * area (postalCodes) answers its commune, province, region and city with an empty zone; any
     * other code answers the zone it is in, outside the library's area.
     */
    private fun postalCode(library: Library, code: String?): MockResponse =
        json(library.postalCodes?.get(code) ?: mapOf("zone" to "Outside the area of ${library.name}"))

    private fun patronInfo(patron: Patron) = mapOf(
        "id" to patron.id, "name" to patron.name, "email" to patron.email, "locale" to patron.locale,
        "profilePictureUrl" to (store.picture(patron.id)?.let { libraryUrl(library!!) + "opac/api/v2/patrons/${patron.id}/picture" } ?: ""),
        "termsAccepted" to patron.termsAccepted, "autoAcceptHolds" to patron.autoAcceptHolds
    )

    /**
     * The session patron's settings (a JSON object): name and email are saved; newPassword
     * replaces the password when currentPassword is the patron's (400 when it is not);
     * termsAccepted, autoAcceptHolds and showRecommendations are kept; locale is kept when the library
     * offers that language (400 when it does not).
     */
    private fun userData(library: Library, request: RecordedRequest, id: String): MockResponse {
        val session = session(library, request) ?: return error(401, "Not logged in")
        if (session.patron.id != id) return error(403, "Another patron")
        val body = gson.fromJson(request.body.readUtf8(), JsonObject::class.java)
        body["locale"]?.let {
            if (it.asString !in library.languages) return error(400, "Language not offered")
            session.patron.locale = it.asString
        }
        body["newPassword"]?.let {
            if (body["currentPassword"]?.asString != session.patron.password) return error(400, "Wrong current password")
            session.patron.password = it.asString
        }
        body["termsAccepted"]?.let { session.patron.termsAccepted = it.asBoolean }
        body["autoAcceptHolds"]?.let { session.patron.autoAcceptHolds = it.asBoolean }
        body["showRecommendations"]?.let { session.patron.showRecommendations = it.asBoolean }
        body["name"]?.let { session.patron.name = it.asString }
        body["email"]?.let { session.patron.email = it.asString }
        return json(patronInfo(session.patron))
    }

    /**
     * The patron's profile picture: GET gives its image (to anyone, as an image URL does), POST
     * stores the multipart's image, DELETE removes it (both for the session patron).
     */
    private fun picture(library: Library, request: RecordedRequest, method: String, id: String): MockResponse {
        if (method == "GET") {
            val picture = store.picture(id) ?: return error(404, "No picture")
            return MockResponse().setHeader("Content-Type", picture.type).setBody(okio.Buffer().write(picture.bytes))
        }
        val session = session(library, request) ?: return error(401, "Not logged in")
        if (session.patron.id != id) return error(403, "Another patron")
        if (method == "DELETE") {
            store.setPicture(id, null)
            return json(patronInfo(session.patron))
        }
        val boundary = request.getHeader("Content-Type")!!.toMediaType().parameter("boundary")!!
        val part = MultipartReader(request.body, boundary).nextPart() ?: return error(400, "No picture")
        store.setPicture(id, Picture(part.body.readByteArray(), part.headers["Content-Type"] ?: "image/png"))
        return json(mapOf("pictureUrl" to patronInfo(session.patron)["profilePictureUrl"]))
    }

    /** The patron of the call's session (401 without one; 403 for another patron's id). */
    private fun patron(library: Library, request: RecordedRequest, id: String): MockResponse {
        val session = session(library, request) ?: return error(401, "Not logged in")
        return if (session.patron.id == id) json(patronInfo(session.patron)) else error(403, "Another patron")
    }

    /** A body with userAreaAccess false deletes the session patron's account. */
    private fun deleteAccount(library: Library, request: RecordedRequest, id: String): MockResponse {
        val session = session(library, request) ?: return error(401, "Not logged in")
        if (session.patron.id != id) return error(403, "Another patron")
        val body = gson.fromJson(request.body.readUtf8(), JsonObject::class.java)
        if (body["userAreaAccess"]?.asBoolean != false) return error(400, "Nothing to change")
        store.deleteAccount(session.patron)
        return json(patronInfo(session.patron))
    }

    /** The patron's loans (401 without a session; 403 for another patron's id). */
    private fun checkouts(library: Library, request: RecordedRequest, id: String): MockResponse {
        val session = session(library, request) ?: return error(401, "Not logged in")
        if (session.patron.id != id) return error(403, "Another patron")
        return json(session.patron.loans.orEmpty())
    }

    /**
     * Renews the session patron's loan (form patronId): its end moves RENEW_DAYS on and it is
     * renewed. A loan renewed before is refused (400 with the reason).
     */
    private fun renew(library: Library, request: RecordedRequest, checkoutId: Int): MockResponse {
        val session = session(library, request) ?: return error(401, "Not logged in")
        val loan = session.patron.loans?.firstOrNull { it["id"].asInt == checkoutId } ?: return error(404, "No such loan")
        if (form(request)["patronId"] != session.patron.id) return error(403, "Another patron")
        if (loan["renewed"].asBoolean) return error(400, "This loan has already been renewed as many times as the library allows.")
        loan.addProperty("endTime", loan["endTime"].asLong + RENEW_DAYS * 24 * 3600 * 1000)
        loan.addProperty("renewed", true)
        loan.addProperty("renewable", false)
        return json(loan)
    }

    /**
     * Returns the session patron's loan (form patronId) before its end: the patron no longer has
     * it, and its copy goes to the first waiting hold.
     */
    private fun giveBack(library: Library, request: RecordedRequest, checkoutId: Int): MockResponse {
        val session = session(library, request) ?: return error(401, "Not logged in")
        val loan = session.patron.loans?.firstOrNull { it["id"].asInt == checkoutId } ?: return error(404, "No such loan")
        if (form(request)["patronId"] != session.patron.id) return error(403, "Another patron")
        session.patron.loans!!.remove(loan)
        store.copyFreed(library, loan["recordId"].asString)
        return json(loan)
    }

    /** A page of the patron's holds: from offset, limit of them (403 for another patron's id). */
    private fun holds(library: Library, request: RecordedRequest, id: String): MockResponse {
        val session = session(library, request) ?: return error(401, "Not logged in")
        if (session.patron.id != id) return error(403, "Another patron")
        val url = request.requestUrl!!
        return json(session.patron.holds.orEmpty().drop(url.queryParameter("offset")?.toInt() ?: 0)
            .take(url.queryParameter("limit")?.toInt() ?: Int.MAX_VALUE))
    }

    /** Cancels the session patron's hold: the hold as it was. */
    private fun cancelHold(library: Library, request: RecordedRequest, holdId: String): MockResponse {
        val session = session(library, request) ?: return error(401, "Not logged in")
        val hold = session.patron.holds?.firstOrNull { it["id"].asString == holdId } ?: return error(404, "No such hold")
        session.patron.holds!!.remove(hold)
        return json(hold)
    }

    /** The patron's unread notifications (401 without a session; 403 for another patron's id). */
    private fun unread(library: Library, request: RecordedRequest, id: String): MockResponse {
        val session = session(library, request) ?: return error(401, "Not logged in")
        if (session.patron.id != id) return error(403, "Another patron")
        return json(session.patron.notifications.orEmpty().filter { it["unread"].asBoolean })
    }

    /** The groups the patron belongs to and those the patron owns. */
    private fun groups(library: Library, request: RecordedRequest, id: String): MockResponse {
        val session = session(library, request) ?: return error(401, "Not logged in")
        if (session.patron.id != id) return error(403, "Another patron")
        val groups = library.groups.orEmpty()
        return json(
            mapOf(
                "belongedGroups" to groups.filter { g -> g["memberIdentifiers"].asJsonArray.any { it.asString == id } },
                "ownedGroups" to groups.filter { it["ownerId"].asString == id }
            )
        )
    }

    /** The invitations the session patron has sent. */
    private fun invitations(library: Library, request: RecordedRequest): MockResponse {
        val session = session(library, request) ?: return error(401, "Not logged in")
        return json(store.invitations(session.patron))
    }

    /**
     * Invites the guests of the body's guestEmails: invitationsOk holds those invited, invitationsKo
     * those refused, each with its cause.
     */
    private fun invite(library: Library, request: RecordedRequest): MockResponse {
        val session = session(library, request) ?: return error(401, "Not logged in")
        val emails = gson.fromJson(request.body.readUtf8(), JsonObject::class.java)["guestEmails"].asJsonArray.map { it.asString }
        val ok = mutableListOf<JsonObject>()
        val ko = mutableListOf<Map<String, String>>()
        emails.forEach { email ->
            val cause = store.invite(library, session.patron, email)
            if (cause == null) ok.add(store.invitations(session.patron).last()) else ko.add(mapOf("cause" to cause, "guestEmail" to email))
        }
        return json(mapOf("invitationsOk" to ok, "invitationsKo" to ko))
    }

    /** Sends the session patron's invitation again, noting when; 404 for one the patron has not sent. */
    private fun forward(library: Library, request: RecordedRequest, id: Int): MockResponse {
        val session = session(library, request) ?: return error(401, "Not logged in")
        val invitation = store.invitations(session.patron).firstOrNull { it["invitationId"].asInt == id }
            ?: return error(404, "No such invitation")
        invitation.addProperty("forwardedDate", System.currentTimeMillis())
        return json(
            mapOf(
                "invitationId" to id, "email" to invitation["guestEmail"].asString,
                "userId" to invitation["userId"].asInt, "guestId" to invitation["guestId"].asInt
            )
        )
    }

    /**
     * The library's catalogue carousels, for a logged-in patron, each with its titles in order,
     * texts in the language of the locale query.
     */
    private fun carousels(library: Library, request: RecordedRequest): MockResponse {
        session(library, request) ?: return error(401, "Not logged in")
        val language = library.language(request.requestUrl!!.queryParameter("locale"), null)
        return json(library.carousels.map { carousel ->
            mapOf(
                "id" to carousel.id, "hostId" to library.hostId, "name" to library.localize(carousel.name, language),
                "records" to carousel.recordIds.mapNotNull { id ->
                    library.titles.firstOrNull { it["id"].asString == id }?.let { library.localize(it, language) }
                }
            )
        })
    }

    /** The patron's purchase suggestions, each with its record, the library's title, where it has one. */
    private fun suggestions(library: Library, request: RecordedRequest, id: String): MockResponse {
        val session = session(library, request) ?: return error(401, "Not logged in")
        if (session.patron.id != id) return error(403, "Another patron")
        return json(store.suggestions(session.patron).map { suggestion(library, session.patron, it) })
    }

    /** Deletes the patron's suggestion: the suggestion deleted; 404 for one the patron has not made. */
    private fun deleteSuggestion(library: Library, request: RecordedRequest, id: String, suggestionId: Int): MockResponse {
        val session = session(library, request) ?: return error(401, "Not logged in")
        if (session.patron.id != id) return error(403, "Another patron")
        val deleted = store.deleteSuggestion(session.patron, suggestionId) ?: return error(404, "No such suggestion")
        return json(suggestion(library, session.patron, deleted))
    }

    /** Suggests the body's title (nInf, title, author) for the library to buy: the suggestion; 409 when it was suggested already. */
    private fun suggest(library: Library, request: RecordedRequest, id: String): MockResponse {
        val session = session(library, request) ?: return error(401, "Not logged in")
        if (session.patron.id != id) return error(403, "Another patron")
        val title = gson.fromJson(request.body.readUtf8(), JsonObject::class.java)
        val made = store.suggest(library, session.patron, title) ?: return error(409, "This title has already been suggested")
        return json(suggestion(library, session.patron, made))
    }

    private fun suggestion(library: Library, patron: Patron, suggestion: JsonObject): JsonObject =
        suggestion.deepCopy().apply {
            add("record", suggestion["recordId"]?.let { library.localize(library.title(it.asString), library.language(null, patron)) })
        }

    /**
     * The title or RSS issue (texts in the language of the locale query) with its copies, how many of them
     * are free and whether it has a preview; asked with an issueDate, the copies of that issue of
     * the title (404 when the title has no issue that day).
     */
    private fun record(library: Library, request: RecordedRequest, id: String): MockResponse {
        val title = library.title(id) ?: library.issue(id) ?: return error(404, "No such title")
        val issueDate = request.requestUrl!!.queryParameter("issueDate")
        if (issueDate != null && title["dates"]?.asJsonArray?.any { it.asString == issueDate } != true) {
            return error(404, "The title has no issue on that date")
        }
        val body = library.localize(title, library.language(request.requestUrl!!.queryParameter("locale"), null))!!.asJsonObject
        body.addProperty("totalCopies", title["copies"]?.asInt ?: 1)
        body.addProperty("availableCopies", library.freeCopies(title, issueDate))
        body.addProperty("hasPreview", title.has("preview"))
        val followed = session(library, request)?.patron?.followedAuthors.orEmpty()
        body.addProperty("followingAuthor", followed.any { it["author"].asString == title["author"]?.asString })
        return json(body)
    }

    /**
     * Checkout of the title (of its issue issueDate, if given; of the periodical's RSS issue item, if given) for the session patron: the new loan,
     * from the copy kept for the patron's hold (INFORMED) when there is one, which the loan replaces;
     * 409 when no copy is free or the patron has it already.
     */
    private fun checkout(library: Library, request: RecordedRequest, id: String, item: String): MockResponse {
        val session = session(library, request) ?: return error(401, "Not logged in")
        val hold = session.patron.holds?.firstOrNull { it["recordId"].asString == id && it["status"].asString == "INFORMED" }
        if (hold != null) {
            session.patron.holds!!.remove(hold)
            return json(store.lend(session.patron, hold))
        }
        val title = (if (item.isEmpty()) library.title(id) else library.issue(item)) ?: return error(404, "No such title")
        val loan = store.checkout(library, session.patron, title, form(request)["issueDate"])
            ?: return error(409, "No copy of this title is available")
        return json(library.localize(loan, session.patron.locale)!!)
    }

    /** Hold of the title for the session patron (form fields branch, email): the hold; 409 when it is held already. */
    private fun hold(library: Library, request: RecordedRequest, id: String): MockResponse {
        val session = session(library, request) ?: return error(401, "Not logged in")
        val title = library.title(id) ?: return error(404, "No such title")
        val form = form(request)
        val hold = store.hold(library, session.patron, title, form["branch"], form["email"])
            ?: return error(409, "The title is already on hold")
        return json(library.localize(hold, session.patron.locale)!!)
    }

    /** The title's file: a PDF title's PDF, the reader's ePub of the title where its shelf has one, else a text naming it. */
    internal fun fileOf(title: JsonObject): ByteArray {
        val format = title["formats"].asJsonArray[0].asString
        if (format.startsWith("PDF")) return store.shelf.pdf(title)
        return store.shelf.epub(title["id"].asString, title["title"].asString)?.takeIf { format.startsWith("EPUB") }
            ?: "$format file of ${title["id"].asString}: ${title["title"]}".toByteArray()
    }

    /**
     * The title's file (its first format): GET for a patron who has it on loan, POST (download)
     * of a free edition (title freeDownload) for any patron logged in; 404 otherwise. A Range header (bytes=N-) gives the file from byte N.
     */
    private fun file(library: Library, request: RecordedRequest, id: String, free: Boolean): MockResponse {
        val session = session(library, request) ?: return error(401, "Not logged in")
        val title = library.title(id) ?: return error(404, "No such title")
        val allowed = if (free) title["freeDownload"]?.asBoolean == true
        else session.patron.loans.orEmpty().any { it["recordId"].asString == id }
        if (!allowed) return error(404, "No file of this title for the patron")
        val format = title["formats"].asJsonArray[0].asString
        val audio = format.startsWith("MP3") || format.startsWith("MP4")
        val bytes = if (audio) wav(AUDIO_SECONDS) else fileOf(title)
        val from = request.getHeader("Range")?.removePrefix("bytes=")?.substringBefore("-")?.toIntOrNull() ?: 0
        return MockResponse().setResponseCode(if (from > 0) 206 else 200)
            .setHeader("Content-Type", if (audio) "audio/wav" else if (format.startsWith("PDF")) "application/pdf" else "application/epub+zip")
            .setBody(okio.Buffer().write(bytes, from, bytes.size - from))
            .apply { if (store.slowFiles) throttleBody(64, 100, java.util.concurrent.TimeUnit.MILLISECONDS) }
    }

    /**
     * An audiobook's file: seconds of a quiet 440 Hz tone, 8 kHz mono 16-bit PCM in a WAV file.
     * A video's (MP4) is the same sound alone: the stand-in makes no pictures.
     */
    private fun wav(seconds: Int): ByteArray {
        val samples = 8000 * seconds
        val buffer = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        buffer.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(samples * 2)
        repeat(samples) { buffer.putShort((1000 * Math.sin(2 * Math.PI * 440 * it / 8000)).toInt().toShort()) }
        return buffer.array()
    }

    /**
     * A page (limit, offset) of the library's titles that match every term of the facets query
     * (terms joined by " AND ", each KEY:VALUE, the value maybe quoted): allfields_txt matches
     * each of its words in the title, author or subjects, collection_id the titles of that
     * carousel, id the titles with those ids (comma-joined), a facet key (SEARCH_FACETS), author or a
     * detail's searchable field (TITLE_FIELDS) matches the title's value exactly. faceted adds each facet's values with their counts among all the
     * titles found; texts in the language of the patron of patronId. oplace searches the wider
     * catalogue of suggestions instead, with the query's words as allfields_txt.
     */
    private fun search(library: Library, request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val language = library.language(null, library.patrons.firstOrNull { it.id == url.queryParameter("patronId") })
        val wider = url.queryParameter("oplace") == "true"
        val titles = (if (wider) library.suggestionCatalogue.orEmpty() else library.titles).map { library.localize(it, language)!!.asJsonObject }
        val terms = url.queryParameter("facets").orEmpty().split(" AND ").filter { it.contains(':') }
            .map { it.substringBefore(':') to it.substringAfter(':').trim('"') } +
            listOfNotNull(url.queryParameter("query")?.takeIf { wider && it.isNotBlank() }?.let { "allfields_txt" to it })
        val found = titles.filter { title ->
            terms.all { (key, value) ->
                when (key) {
                    "allfields_txt" -> value.lowercase().split(" ").all { word -> searchText(title).contains(word) }
                    "collection_id" -> library.carousels.any { it.id.toString() == value && title["id"].asString in it.recordIds }
                    "id" -> title["id"].asString in value.split(',')
                    else -> value in facetValues(title, key)
                }
            }
        }
        val facets = if (url.queryParameter("faceted") != "true") null else SEARCH_FACETS.map { (key, label) ->
            val values = found.flatMap { facetValues(it, key) }.groupingBy { it }.eachCount()
            mapOf("name" to key, "label" to library.localize(gson.toJsonTree(label), language),
                "values" to values.map { (value, count) -> mapOf("name" to value, "value" to count, "nameToShow" to value) })
        }.filter { (it["values"] as List<*>).isNotEmpty() }
        val page = found.drop(url.queryParameter("offset")!!.toInt()).take(url.queryParameter("limit")!!.toInt())
        return json(mapOf("total" to found.size, "records" to page, "facets" to facets))
    }

    private fun searchText(title: JsonObject): String =
        (listOf(title["title"].asString, title["author"].asString) + facetValues(title, "thema_facet_ss")).joinToString(" ").lowercase()

    /** The title's values of the facet: its formats, its language, its subjects, its author or its field. */
    private fun facetValues(title: JsonObject, key: String): List<String> = when (key) {
        "format_facet_ss" -> title.getAsJsonArray("formats")?.map { it.asString }
        "idioma_facet_ss" -> title["language"]?.let { listOf(it.asString) }
        "thema_facet_ss" -> title.getAsJsonArray("subjects")?.map { it.asString }
        "author_facet_ss", "author" -> title["author"]?.let { listOf(it.asString) }
        in TITLE_FIELDS -> title[TITLE_FIELDS.getValue(key)]?.let { listOf(it.asString) }
        else -> null
    }.orEmpty()

    /** Client credentials: the Authorization header must be the library's clientId. */
    private fun clientToken(library: Library, request: RecordedRequest): MockResponse {
        if (form(request)["grant_type"] != "client_credentials") return error(400, "unsupported_grant_type")
        if (request.getHeader("Authorization") != library.clientId) return error(401, "invalid_client")
        return json(
            mapOf(
                "token" to "ct-" + UUID.randomUUID(), "expiresIn" to LibraryStore.ACCESS_TOKEN_SECONDS,
                "creationTime" to System.currentTimeMillis(), "libraryId" to library.id, "userId" to ""
            )
        )
    }

    /** A new access token for the session of the refresh_token query; 401 for an unknown one. */
    private fun refresh(library: Library, request: RecordedRequest): MockResponse {
        val session = store.refresh(library, request.requestUrl!!.queryParameter("refresh_token"))
            ?: return error(401, "Unknown refresh token")
        return json(tokens(session))
    }

    /** Ends the session of the request's access token (or cookie) and clears the cookie. */
    private fun logout(library: Library, request: RecordedRequest): MockResponse {
        val session = session(library, request) ?: return error(401, "Not logged in")
        store.endSession(session)
        return json(mapOf("loggedOut" to true)).addHeader("Set-Cookie", "JSESSIONID=; Path=/; Max-Age=0")
    }

    /**
     * The open session a call is made in, while its access token holds: the token from the
     * Authorization (Bearer), OAuth-Token or oauthToken header or the access_token query, else
     * the JSESSIONID cookie. Calls that need a login answer 401 when this is null.
     */
    private fun session(library: Library, request: RecordedRequest): Session? {
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")
            ?: request.getHeader("OAuth-Token") ?: request.getHeader("oauthToken")
            ?: request.requestUrl!!.queryParameter("access_token")
        if (token != null) return store.sessionByAccessToken(library, token)
        val cookie = request.getHeader("Cookie")?.split(";")?.map { it.trim() }
            ?.firstOrNull { it.startsWith("JSESSIONID=") }?.substringAfter("=")
        return cookie?.let { store.sessionById(library, it) }
    }

    private fun tokens(session: Session) = mapOf(
        "tokenType" to "Bearer", "accessToken" to session.accessToken,
        "expiresIn" to (session.accessExpiresAt - System.currentTimeMillis()) / 1000,
        "refreshToken" to session.refreshToken, "idToken" to ""
    )

    internal fun form(request: RecordedRequest): Map<String, String> =
        request.body.readUtf8().split("&").filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }

    internal fun json(body: Any): MockResponse =
        MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

    internal fun error(status: Int, message: String): MockResponse =
        json(JsonObject().apply { addProperty("message", message) }).setResponseCode(status)

    private companion object {
        val PATRON = Regex("GET /opac/api/v2/patrons/([^/]+)")
        val USER_DATA = Regex("POST /opac/api/v2/patrons/([^/]+)/config")
        val PICTURE = Regex("(GET|POST|DELETE) /opac/api/v2/patrons/([^/]+)/picture")
        val DELETE_ACCOUNT = Regex("PUT /opac/api/v2/patrons/([^/]+)")
        val CHECKOUTS = Regex("GET /opac/api/v2/patrons/([^/]+)/checkouts")
        val RENEW = Regex("POST /opac/api/v2/checkouts/([0-9]+)/renew")
        val RETURN = Regex("POST /opac/api/v2/checkouts/([0-9]+)/return")
        const val RENEW_DAYS = 14L
        val HOLDS = Regex("GET /opac/api/v2/patrons/([^/]+)/holds")
        val CANCEL_HOLD = Regex("POST /opac/api/v2/holds/([^/]+)/cancel")
        val UNREAD = Regex("GET /opac/api/v2/patrons/([^/]+)/notifications/unread")
        val GROUPS = Regex("GET /opac/api/v2/group/([^/]+)/groups")
        val FORWARD = Regex("GET /opac/api/v2/invitations/forward/(\\d+)")
        val SUGGEST = Regex("POST /opac/api/v2/patrons/([^/]+)/suggestions")
        val SUGGESTIONS = Regex("GET /opac/api/v2/patrons/([^/]+)/suggestions")
        val SUGGESTION = Regex("DELETE /opac/api/v2/patrons/([^/]+)/suggestions/(\\d+)")
        val RECORD = Regex("GET /opac/api/v2/records/([^/]+)")
        val CHECKOUT = Regex("POST /opac/api/v2/records/([^/]+)(?:/items/([^/]+))?/checkout")
        val HOLD = Regex("POST /opac/api/v2/records/([^/]+)/hold")
        const val AUDIO_SECONDS = 30
        val FILE = Regex("(?:GET|POST) /opac/api/v2/records/([^/]+)/(file|download)")

        /** The title's field that each of a detail's searchable rows searches (publisher, series, collection, audience). */
        val TITLE_FIELDS = mapOf("publisher" to "publisher", "490\$a_txt" to "series", "656\$a_txt" to "collection", "521\$a_txt" to "audience")

        /** The facets a search gives, each with its name in the libraries' languages. */
        val SEARCH_FACETS = listOf(
            "format_facet_ss" to mapOf("es" to "Formato", "en" to "Format"),
            "idioma_facet_ss" to mapOf("es" to "Idioma", "en" to "Language"),
            "thema_facet_ss" to mapOf("es" to "Materia", "en" to "Subject"),
            "author_facet_ss" to mapOf("es" to "Autor", "en" to "Author")
        )
    }
}
