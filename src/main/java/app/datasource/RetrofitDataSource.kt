/*
 * Carries out the DataSource calls over HTTP with Retrofit services taken from a ServiceFactory,
 * and maps each response to a domain model through extension converters. Most calls build their
 * service from the session's current base URL; the rest use a URL argument, the configured
 * NubePlayer URL, or a service built without a URL. The LibrarySettings session is the only shared
 * state. It supplies the user id, refresh token and configuration, and some calls write back to
 * it: tokens, expiration time, configuration and the cached catalog JSON. Calls that read the
 * refresh token or the NubePlayer URL see whatever updateRetrieveToken or getConfiguration stored
 * last.
 */
package app.datasource

import app.authors.AuthorProfile
import app.bookmarks.LocalBookmark
import app.careerplan.CareerPlan
import app.careerplan.CareerPlanHistoryItem
import app.config.BookClubConfig
import app.config.Configuration2
import app.converters.toCareerPlan
import app.converters.toCareerPlanHistory
import app.converters.toLocalBookmark
import app.converters.toShelfModel
import app.data.DataSource
import app.data.mapper.toRefreshToken
import app.device.Device
import app.device.RegistrationDevice
import app.favorites.FavoriteInfo
import app.favorites.FavoriteRecord
import app.gamification.mapper.toActivityItems
import app.gamification.mapper.toDomainBook
import app.gamification.mapper.toRanking
import app.invitationmapping.toInvitation
import app.invitations.Invitation
import app.library.model.FooterResponse
import app.library.model.GuestEmailsRequest
import app.library.model.PostCheckoutLoanResponse
import app.loans.Annotation
import app.loans.Bookmark
import app.loans.LoanRecord
import app.loans.Playlist
import app.loans.RecordBook
import app.loans.RecordBookInfo
import app.loans.RecordMediaInfo
import app.loans.RecordProgress
import app.mapper.*
import app.mapper.toBookClubConfig
import app.mapper.toBookModel
import app.mapper.toBookmarkModel
import app.mapper.toConfiguration
import app.mapper.toLibraryItemWithStats
import app.mapper.toUserInfo
import app.mapping.toDomain
import app.model.CatalogModel
import app.model.CatalogRecord
import app.model.CheckoutLoan
import app.model.EbookStatistics
import app.model.Hold
import app.model.Notification
import app.model.PurchaseSuggestion
import app.model.RecordHistory
import app.model.UserList
import app.onboarding.model.OnboardingResponse
import app.records.toCatalogRecord
import app.skills.model.SkillDetail
import app.statistics.StatisticsEntity
import app.usergroup.model.UserGroups
import bookclub.BookClubItem
import challenge.ActiveChallenges
import challenge.DailyChallenge
import challenge.MonthlyChallenge
import challengemapper.toChallengesActive
import challengemappers.toActiveChallenges
import challengemappers.toChallengesHistory
import challenges.ChallengesHistory
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import content.ExternalLink
import converters.toDailyChallenge
import converters.toMonthChallenge
import domain.ActivityItem
import domain.BookItem
import domain.RankingList
import events.EventsCalendar
import findaway.FindAwaySessionRequest
import librarymapper.toClientLibrary
import lists.ListRecord
import mapper.toAnnotationDomain
import mapper.toAuthorProfile
import mapper.toPhysicalRecord
import mapper.toPlaylistItem
import mapper.toProgressEvent
import mapper.toStatusModel
import mapper.toUserListItemModel
import mappers.toAnalyticsEvent
import mappers.toAnalyticsRecord
import mappers.toAnnotationModel
import mappers.toBookEntityFromLocal
import mappers.toCatalogItem
import mappers.toCheckoutItem
import mappers.toGroupSection
import mappers.toHoldEntity
import mappers.toLibrarySummary
import mappers.toLoanModel
import mappers.toLocalProgress
import mappers.toNotificationSummary
import mappers.toProgressRecord
import mappers.toRecordBookEntity
import mappers.toRecordDetail
import mappers.toRecordHistoryList
import mappers.toRecordItem
import mappers.toRestrictionModel
import mappers.toSearchGroup
import mappers.toSearchItem
import mappers.toSectionGroup
import mappers.toShelfCategory
import mappers.toSimpleBadge
import mappers.toSkillDetail
import mappers.toUserModel
import network.ServiceFactory
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import playlist.PlaylistItem
import profile.UserPicture
import request.FormBodyBuilder
import search.SearchGroup
import settings.LibrarySettings
import statistics.Statistics
import statistics.StatisticsType
import statisticsmapper.toStatistics
import velvitro.reader.data.exceptions.TooManyRequestException
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.UserInfo
import velvitro.reader.utils.network.exceptions.ResponseException
import velvitro.reader_kotlin.data.server.picture.PicturePatronsService
import okhttp3.MultipartBody
import velvitro.reader_kotlin.ui.commons.models.SendInvitationException
import java.net.URLEncoder
import responses.PostalCodeResponse

// Remote data source that performs the DataSource calls through the Retrofit services. Each call
// reads the base URL from the session when it runs, so a change of server applies from the next
// call on.
@Suppress("LargeClass", "TooManyFunctions")
class RetrofitDataSource(
    private val serviceFactory: ServiceFactory,
    private val session: LibrarySettings
) : DataSource {

    /**
     * Gson serialises the id list as a JSON array tree, so the cast to JsonArray holds. For
     * example ["7","9"] is sent, and an empty list sends []. The Boolean is returned from the
     * service unchanged.
     */
    override suspend fun deleteNotifications(ids: List<String>): Boolean {
        return serviceFactory.notificationsService(session.getBaseUrl())
            .deleteNotifications(session.getUserId(), Gson().toJsonTree(ids) as JsonArray)
    }

    /**
     * Here the session parameter is a map of credentials and hides the class's session field. The
     * request goes to the baseUrl argument, not to the stored base URL.
     */
    override suspend fun loginExternal(
        baseUrl: String,
        client: String,
        session: Map<String, String>,
        clientKey: String?,
        authType: String,
        service: String?
    ): UserInfo {
        val body = JsonObject()
        // Each map entry becomes a string property of the body, so {"code" to "x"} is sent as
        // {"code":"x"}. An empty map sends {}.
        for ((key, value) in session) {
            body.addProperty(key, value)
        }

        // clientKey is sent as xUsername and service as xForwardedFor. Either one may be null and
        // is passed on as it is.
        return serviceFactory.retrofitService(url = baseUrl)
            .postExternalLogin(
                xUsername = clientKey,
                xForwardedFor = service,
                type = authType,
                client = client,
                authExternalRequest = body
            ).toUserInfo()
    }

    /**
     * libraryId is sent as the userId of the media request. Each returned resource is mapped with
     * toBookmarkModel.
     */
    override suspend fun getBookmarks(
        baseUrl: String,
        libraryId: String,
        bookId: String
    ): List<app.loans.Bookmark> {
        return serviceFactory.mediaService(baseUrl = baseUrl)
            .getBookmarkMedia(mediaId = bookId, userId = libraryId)
            .map { resource -> resource.toBookmarkModel() }
    }

    /**
     * libraryId is passed as checkoutId and bookId as patronId, in that order, to the return call.
     */
    override suspend fun returnCheckoutLoan(
        libraryId: Int,
        bookId: String
    ): CheckoutLoan? {
        return serviceFactory.retrofitService(session.getBaseUrl())
            .postReturnCheckout(
                checkoutId = libraryId,
                patronId = bookId
            ).toLibraryItemWithStats()
    }

    /**
     * The account is deleted by sending {"userAreaAccess":false} for the given patron id. The
     * updated user comes back as UserInfo.
     */
    override suspend fun putDeleteAccount(id: String): UserInfo {
        val body = JsonObject().apply {
            addProperty("userAreaAccess", false)
        }

        return serviceFactory.retrofitService(session.getBaseUrl())
            .putDeleteAccount(
                patronId = id,
                body = body
            )
            .toUserInfo()
    }

    /**
     * Either branch may yield a null list, and orEmpty turns that into an empty one. mapNotNull
     * drops null entries before each loan is mapped with toBookModel.
     */
    override suspend fun getLoansRecords(authId: String): List<LoanRecord> {
        // Accounts flagged for library loans read them from the library endpoint
        return if (session.getLoginResponse()?.isLibraryLoan() != true) {
            serviceFactory.retrofitService(session.getBaseUrl())
                .getCheckoutLoans(userId = authId)
        } else {
            serviceFactory.retrofitService(session.getBaseUrl())
                .getLibraryLoans(userId = authId)
        }.orEmpty().mapNotNull { loans -> loans?.toBookModel() }
    }

    /**
     * Returns null when the follow response carries no userList.
     */
    override suspend fun deleteUnFollowUserList(id: String, user: Int): UserList? {
        return serviceFactory.followService(session.getBaseUrl())
            .postUnFollowUserList(patronId = id, userListId = user).userList?.toShelfCategory()
    }

    override suspend fun updatePassword(password: String, currentPassword: String, userId: String, sessionId: String?) {
        // A null sessionId is left out of the body rather than sent as a string.
        val body = FormBodyBuilder().apply {
            add("currentPassword", currentPassword)
            add("newPassword", password)
            add("session", sessionId)
        }

        // The form holds both passwords and, if present, the session. It is sent as a user-info
        // update for userId.
        return serviceFactory.patronsService(session.getBaseUrl())
            .postUserInfo(userId = userId, formBodyBuilder = body)
    }

    override suspend fun getFindAwaySession(findAwayId: String): String? {
        // The single FindAway id is wrapped in a one-element array, as the request expects.
        val sessionRequest = FindAwaySessionRequest(listOf(findAwayId).toTypedArray(), "APP_NAME_PLACEHOLDER")

        // findAwayService is built without a URL. The returned sessionId may be null, and then
        // this returns null.
        return serviceFactory.findAwayService()
            .getFindAwaySession(findAwaySession = sessionRequest).sessionId
    }

    override suspend fun loginOTK(client: String, clientKey: String, service: String?, host: String?, authType: Int?): UserInfo {
        // A non-empty host overrides the stored base URL. A null or empty host falls back to
        // session.getBaseUrl().
        val retro = if (!host.isNullOrEmpty()) {
            serviceFactory.retrofitService(host)
        } else {
            serviceFactory.retrofitService(session.getBaseUrl())
        }

        // The form body is built by hand, so every user value is URL-encoded with UTF-8. For
        // example a password "a b&c" is sent as "a+b%26c".
        var parameters = "userId=${URLEncoder.encode(client, "UTF-8")}&password=${URLEncoder.encode(clientKey, "UTF-8")}"
        // authType takes priority. When it is set, the library parameter is never added, even if
        // service is non-empty; for example authType 2 appends "&userType=2" only.
        if (authType != null) {
            parameters += "&userType=$authType"
        } else if (!service.isNullOrEmpty()) {
            parameters += "&library=${URLEncoder.encode(service, "UTF-8")}"
        }
        // The string is sent as-is with the form-urlencoded media type, matching the manual
        // encoding above.
        val rBody = parameters.toRequestBody("application/x-www-form-urlencoded".toMediaTypeOrNull())
        return retro.loginOtkWithLibrary(
            body = rBody
        ).toUserInfo()
    }

    /**
     * The baseUrl argument is sent as the userId of the activation, while the service itself uses
     * the stored base URL. The device goes out via toLibrarySummary and comes back via
     * toSearchItem.
     */
    override suspend fun updateActivatedDevice(baseUrl: String, deviceInfo: Device): Device? {
        return serviceFactory.activationService(session.getBaseUrl())
            .activateDevice(
                userId = baseUrl,
                activatedDevice = deviceInfo.toLibrarySummary()
            )
            .toSearchItem()
    }

    /**
     * priority is sent as privateList, and selectedCoverIdx is always 0 for a new list.
     * putUserList sends the same field names but takes the cover index as an argument.
     */
    override suspend fun postUserList(id: String, userListName: String, userListDescription: String, priority: Boolean): UserList {
        val jsonBody = HashMap<String, Any>().apply {
            put("listName", userListName)
            put("listDescription", userListDescription)
            put("privateList", priority)
            put("selectedCoverIdx", 0)
        }

        val service = serviceFactory.userListsService(session.getBaseUrl()).postUserList(id, jsonBody)
        return service.toShelfCategory()
    }

    override suspend fun loginRemote(client: String, clientKey: String, service: String, token: String, host: String?): UserInfo {
        // host is passed on unchanged, even when it is null.
        return serviceFactory.retrofitService(host)
            .loginRemote(
                uid = client,
                date = service,
                hash = token,
                pw = clientKey
            ).toUserInfo()
    }

    /**
     * Updates only the showRecommendations field of the current session user.
     */
    override suspend fun postShowRecommendations(showRecommendations: Boolean) {
        val formBody = FormBodyBuilder()
        formBody.add("showRecommendations", showRecommendations)
        serviceFactory
            .patronsService(session.getBaseUrl())
            .postUserInfo(session.getUserId(), formBody)
    }

    override suspend fun activateDevice(code: String, device: Device): Device {
        val service = serviceFactory.activationService(session.getBaseUrl())
        // The activation code is the first argument and the device, converted with
        // toLibrarySummary, the second.
        val activatedDevice = service.activateDevice(
            code,
            device.toLibrarySummary()
        )
        return activatedDevice.toSearchItem()
    }

    override suspend fun requestHold(recordId: String, issueDate: String?, requestFrom: String): Hold {
        val options = HashMap<String, String>()
        val token = session.getRefreshTokenResponse()
        options["patronId"] = session.getUserId()
        options["from"] = requestFrom
        // issueDate is added only when it is neither null nor empty, so an empty string is never
        // sent.
        if (issueDate.isNullOrEmpty().not()) {
            options["issueDate"] = issueDate ?: ""
        }
        // With a stored token the hold is requested on its behalf.
        val holdEntity = if (token != null) {
            val service = serviceFactory.holdService(session.getBaseUrl())
            service.requestHold(token.accessToken, recordId, options)
        } else {
            val service = serviceFactory.holdService(session.getBaseUrl())
            service.requestHold(recordId, options)
        }
        return holdEntity.toRecordBookEntity()
    }

    /**
     * The flag is sent as the text "true" or "false" through addString.
     */
    override suspend fun postAutoAcceptHolds(enable: Boolean) {
        val formBody = FormBodyBuilder()
        formBody.addString("autoAcceptHolds", enable.toString())
        serviceFactory.patronsService(session.getBaseUrl())
            .postPatronsAutoAcceptHold(session.getUserId(), formBody)
    }

    override suspend fun getAdminChallengesActive(): ActiveChallenges {
        val service = serviceFactory.challengesService(session.getBaseUrl())
        return service.getActiveChallenges().toActiveChallenges()
    }

    /**
     * The link is converted with toHoldEntity before posting. The Boolean comes from the service
     * as it is.
     */
    override suspend fun postExternalLink2(externalLink: ExternalLink): Boolean {
        val service = serviceFactory.retrofitService(session.getBaseUrl())
        return service.postExternalLink(externalLink.toHoldEntity())
    }

    /**
     * page and size are forwarded unchanged to the history request.
     */
    override suspend fun getChallengesHistory(page: Int, size: Int): ChallengesHistory {
        val service = serviceFactory.challengesService(session.getBaseUrl())
        return  service.getHistoryChallenges(page, size).toChallengesHistory()
    }

    /**
     * No request is made when mediaId is null or empty; the result is then null. Otherwise the
     * bookmark is posted to the NubePlayer service under that media id.
     */
    override suspend fun postBookmark(bookmark: Bookmark): Bookmark? {
        return bookmark.mediaId?.takeIf { it.isNotEmpty() }?.let { mediaId ->
            serviceFactory.nubePlayerService(session.getConfiguration()?.toConfiguration()?.nubePlayerUrl).postBookmark(
                mediaId, bookmark.toLoanModel()
            ).toBookmarkModel()
        }
    }

    /**
     * Audio is tested before video, so a message flagged as both is sent as audio. A non-2xx
     * response gives false, and so does any Exception thrown while building or sending the
     * request.
     */
    override suspend fun sendEvent(message: StatisticsEntity): Boolean = try {
        val service = serviceFactory.statisticsService(session.getBaseUrl())

        val result = when {
            message.isAudio -> service.postAudioEventsOffLine(message.toAnalyticsRecord())
            message.isVideo -> service.postVideoEventsOffLine(message.toAnalyticsRecord())
            else -> service.postEBookEventsOffLine(message.toAnalyticsEvent())
        }
        result.isSuccessful
    } catch (exception: Exception) {
        false
    }

    override suspend fun getEventsCalendar(dateFrom: String, dateTo: String): EventsCalendar {
        val service = serviceFactory.eventsService(session.getBaseUrl())
        return service.getCalendar(dateFrom, dateTo).toGroupSection()
    }

    /**
     * The refresh token is stored only when it is non-empty. An empty one returns false and leaves
     * the previously saved token in place.
     */
    override suspend fun updateRetrieveToken(id: String): Boolean {
        var isValidToken = false
        val service = serviceFactory.retrofitService(session.getBaseUrl())
        val form = FormBodyBuilder()
        val refreshToken = service.postRefreshExternalToken(
            "app",
            id,
            form
        ).toRefreshToken()
        if (!refreshToken.refreshToken.isEmpty()) {
            session.saveRefreshToken(refreshToken)
            isValidToken = true
        }
        return isValidToken
    }

    /**
     * True only for a 2xx response. Any other status returns false without reading the body.
     */
    override suspend fun getExportHistory(email: String): Boolean {
        val service = serviceFactory.historyService(session.getBaseUrl())
        val status = service.exportHistory(session.getUserId(), email)
        if (status.isSuccessful) {
            return true
        }
        return false
    }

    /**
     * Fetches a client-credentials token for session.clientId() and stores it, then stores its
     * absolute expiry in milliseconds.
     */
    override suspend fun updateToken() {
        val service = serviceFactory.retrofitService(session.getBaseUrl())
        val authToken = service.refreshToken(
            session.clientId(),
            "client_credentials"
        )
        session.setToken(authToken.token)
        // expiresIn is in seconds and is converted to milliseconds. For example, 3600 at time T
        // gives T + 3,600,000.
        session.setExpirationTime(System.currentTimeMillis() + authToken.expiresIn * 1000)
    }

    override suspend fun getRecord(
        recordId: String
    ): RecordBook {
        val service = serviceFactory.retrofitService(session.getBaseUrl())
        val recordBook = service.getRecordBook(recordId)
        // The record response is mapped with toRestrictionModel.
        return recordBook.toRestrictionModel()
    }

    override suspend fun getVideoStatistics(
        checkoutId: String
    ): Statistics {
        val service = serviceFactory.statisticsService(session.getBaseUrl())
        val response = service.getStatisticsVideo(checkoutId)
        // The response is tagged as VIDEO; the SCORM and AUDIO variants differ only in the
        // endpoint and this type.
        return response.toStatistics(StatisticsType.VIDEO)
    }

    override suspend fun putUserList(
        patronId: String,
        listId: Int,
        listName: String,
        listDescription: String,
        selectedCoverIdx: Int,
        privateList: Boolean
    ): UserList {
        // The field names match those of postUserList, but the cover index comes from the caller
        // instead of being fixed at 0.
        val service = serviceFactory.userListsService(session.getBaseUrl())
        val fields: HashMap<String, Any> = HashMap()
        fields["listName"] = listName
        fields["listDescription"] = listDescription
        fields["privateList"] = privateList
        fields["selectedCoverIdx"] = selectedCoverIdx
        val response = service.putUserList(patronId, listId, fields)
        return response.toShelfCategory()
    }

    override suspend fun renewLoan(
        oauthToken: String?,
        patronId: String,
        checkoutId: Int
    ): LoanRecord {
        val service = serviceFactory.retrofitService(session.getBaseUrl())
        // Null or empty oauthToken selects the overload without the OAuth-Token header. Any other
        // value is passed through.
        val loan =
            if (oauthToken.isNullOrEmpty()) service.postCheckOutRenew(patronId, checkoutId)
            else service.postCheckOutRenew(oauthToken, patronId, checkoutId)
        return loan.toBookModel()
    }

    override suspend fun deleteBookmark(
        bookmark: Bookmark
    ): Bookmark? {
        // A bookmark without an id returns null and makes no request, which is why orEmpty below
        // never sends an empty id.
        if (bookmark.id.isNullOrEmpty()) return null

        // This service is built from the configured NubePlayer URL, not the base URL, and receives
        // null when no configuration is stored.
        val service = serviceFactory.nubePlayerService(session.getConfiguration()?.toConfiguration()?.nubePlayerUrl)
        val deleted = service.deleteBookmark(
            bookmarkId = bookmark.id.orEmpty(),
            recordId = bookmark.recordId
        )
        return deleted.toBookmarkModel()
    }

    override suspend fun getScoreDetails(
        patronId: String,
        recordId: String
    ): List<ActivityItem> {
        val service = serviceFactory.retrofitService(session.getBaseUrl())
        // recordId is sent as the month parameter of the score request.
        val response = service.getScoreDetail(
            userId = patronId,
            month = recordId
        )
        return response.toActivityItems()
    }

    override suspend fun deleteAnnotation(
        annotation: Annotation
    ) {
        // This service is built without the session's base URL.
        val service = serviceFactory.partnerLibraryService()
        service.deleteAnnotation(annotation.id)
    }

    override suspend fun getCustomURL(
        libraryId: String,
        url: String
    ): String {
        val service = serviceFactory.retrofitService(session.getBaseUrl())
        // libraryId is sent as the format parameter. redirect "no" and extractUrl "yes" ask for
        // the target URL in the JSON body rather than a redirect.
        val jsonURL: JsonObject = service.getCustomURL(
            url = url,
            format = libraryId,
            redirect = "no",
            extractUrl = "yes"
        )
        // Reads the "redirect" member as a string. If the member is missing, the read throws
        // instead of returning an empty string.
        return jsonURL["redirect"].asString
    }

    override suspend fun getHTMLFiles(
        libraryId: String,
        url: String
    ): Map<String, Any?> {
        // Sends the same query as getCustomURL but through serverRetrofitService, and returns the
        // response map without reading any key.
        val service = serviceFactory.serverRetrofitService(session.getBaseUrl())
        return service.getHTMLFiles(
            url = url,
            format = libraryId,
            redirect = "no",
            extractUrl = "yes"
        )
    }

    override suspend fun getLoanById(checkoutId: String, patronId: String): LoanRecord {
        val service = serviceFactory.retrofitService(session.getBaseUrl())
        // patronId is the first argument and checkoutId the second.
        val loan = service.getCheckoutById(patronId, checkoutId)
        return loan.toBookModel()
    }

    override suspend fun getScormStatistics(checkoutId: String): Statistics {
        val service = serviceFactory.statisticsService(session.getBaseUrl())
        val response = service.getStatisticsScorm(checkoutId)
        return response.toStatistics(StatisticsType.SCORM)
    }

    override suspend fun getFollowedUserLists(
        patronId: String,
        page: Int,
        pageSize: Int
    ): List<UserList> {
        val service = serviceFactory.followService(session.getBaseUrl())
        val response = service.getFollowedUserList(
            patronId = patronId,
            page = page,
            pageSize = pageSize
        )

        // Followed entries without a userList are dropped, so the result can be shorter than
        // pageSize.
        return response.items.mapNotNull {
            it.userList?.toShelfCategory()
        }
    }

    override suspend fun checkoutLoanRss(
        recordId: String,
        libraryId: String,
        issueDate: String?,
        from: String
    ): CheckoutLoan {
        val map: HashMap<String, String> = HashMap()
        val authManager = session.getRefreshTokenResponse()
        // issueDate is sent only when non-empty. patronId and from are always set, and patronId is
        // taken from the session rather than from an argument.
        if (!issueDate.isNullOrEmpty()) {
            map["issueDate"] = issueDate
        }
        map["patronId"] = session.getUserId()
        map["from"] = from
        val response: PostCheckoutLoanResponse
        // A refreshed auth manager selects the overload that carries its access token explicitly.
        // A null one falls back to the call without it. Both still build the service from
        // session.getBaseUrl().
        if (authManager != null) {
            val service = serviceFactory.retrofitService(session.getBaseUrl())
            response = service.postCheckoutLoanRss(authManager.accessToken, recordId, libraryId, map)
        } else {
            val service = serviceFactory.retrofitService(session.getBaseUrl())
            response = service.postCheckoutLoanRss(recordId, libraryId, map)
        }
        return response.toLibraryItemWithStats()
    }

    override suspend fun deleteAllFavorites(patronId: String): List<FavoriteRecord> {
        val service = serviceFactory.retrofitService(session.getBaseUrl())
        val response = service.deleteAllFavorites(patronId)
        // Each entry of the response is mapped with toStatusModel; an empty response gives an
        // empty list.
        return response.map { it.toStatusModel() }
    }

	override suspend fun deletePatronUserPicture(patronId: String) {
		// The picture service is obtained through the generic getService with its class, rather
		// than through picturePatronsService as in the upload below.
		val service = serviceFactory.getService(session.getBaseUrl(), PicturePatronsService::class.java)
		service.deletePatronUserPicture(patronId)
	}

    override suspend fun postPatronUserPicture(patronId: String, picture: MultipartBody.Part) {
        // toBlocking().value() waits for the upload result, so this function returns only after
        // the service has answered.
        serviceFactory.picturePatronsService(session.getBaseUrl()).postPatronUserPicture(patronId, picture).toBlocking().value()
    }

    override suspend fun postUserData(userId: String, name: String, email: String) {
        // name and email are sent together in one form as a user-info update for userId.
        val body = FormBodyBuilder()
        body.add("name", name)
        body.add("email", email)
        serviceFactory.patronsService(session.getBaseUrl()).postUserInfo(userId = userId, formBodyBuilder = body)
    }


	override suspend fun deletePurchaseSuggestion(purchaseId: String, recordId: Int): PurchaseSuggestion {
		// The purchase id and the numeric record id are passed in that order, and the result is
		// mapped with toCatalogItem.
		return serviceFactory.retrofitService(session.getBaseUrl()).deletePurchaseSuggestion(purchaseId, recordId).toCatalogItem()
	}

	override suspend fun deleteRecordFromList(userId: String, listId: Int, recordId: Int): ListRecord {
		// Returns the removed record as the service reports it, mapped with toUserListItemModel.
		return serviceFactory.userListsService(session.getBaseUrl()).deleteRecordFromList(userId, listId, recordId).toUserListItemModel()
	}

	override suspend fun deleteUserList(userId: String, listId: Int): UserList {
		// Returns the deleted list as the service reports it, mapped with toShelfCategory.
		return serviceFactory.userListsService(session.getBaseUrl()).deleteUserList(userId, listId).toShelfCategory()
	}

	override suspend fun sendRecoverPassword(email: String) {
		// A successful response returns Unit. Only a failed status reaches the checks below.
		val response = serviceFactory.retrofitService(session.getBaseUrl()).sendRecoverPass(email)
		if (response.isSuccessful.not()) {
			// HTTP 429: the server is rate limiting the requests
			if (response.code() == 429) {
				throw TooManyRequestException()
			}
			// The error body text, or null when there is none, is used as both arguments of
			// ResponseException.
			val errorMessage = response.errorBody()?.string()
			throw ResponseException(errorMessage, errorMessage)
		}
	}

	override suspend fun skipResponse(msgId: String) {
		// Marks the onboarding message msgId as skipped on the onboarding service.
		serviceFactory.onboardingService(session.getBaseUrl()).postSkipResponse(msgId)
	}

	override suspend fun updatePatronPassword(user: String, password: String) {
		serviceFactory.retrofitService(session.getBaseUrl()).logout(user, password)
	}

	override suspend fun getRssItem(id: String, pageCount: Int, pageSize: Int): List<PlaylistItem> {
		// Items with an empty rhId are left out. Each remaining item is mapped with the feed id,
		// so every PlaylistItem keeps its source id.
		return serviceFactory.retrofitService(session.getBaseUrl()).getRssItems(id, pageCount, pageSize).items.filter { it.rhId.isNotEmpty() }.map { it.toPlaylistItem(id) }
	}

	override suspend fun forwardInvitation(id: Int): Boolean {
		// Only a positive invitationId counts as success. An id of 0 or less returns false.
		return serviceFactory.retrofitService(session.getBaseUrl()).forwardInvitation(id).invitationId > 0
	}

	override suspend fun unFollowAuthors(user: String, authorIds: List<String>): List<AuthorProfile> {
		// Every author in the response is mapped with toAuthorProfile.
		return serviceFactory.followService(session.getBaseUrl()).postUnFollowAuthor(user, authorIds).map { it.toAuthorProfile() }
	}

	override suspend fun postRecordToList(user: String, listId: Int, recordId: String): ListRecord {
		// The record is sent as a single resourceId parameter.
		val params = hashMapOf("resourceId" to recordId)
		return serviceFactory.userListsService(session.getBaseUrl()).postRecordToList(user, listId, params).toUserListItemModel()
	}

	/**
	 * Each activated device in the response is converted back with toSearchItem.
	 */
	override suspend fun getActivatedDevices(user: String): List<Device> {
		return serviceFactory.activationService(session.getBaseUrl()).getActivatedDevices(user).map { it.toSearchItem() }
	}

	override suspend fun getAnnotationsFromBookId(user: String,lib: String, rh: String): List<Annotation> {
		// Unlike the other calls, this service is obtained without session.getBaseUrl().
		return serviceFactory.partnerLibraryService().getAnnotationsFromBookId(user, lib, rh).map { it.toAnnotationDomain() }
	}

	override suspend fun getBadges(user: String): List<BookItem> {
		val response = serviceFactory.retrofitService(session.getBaseUrl()).getBadges(user)
		return response.mapNotNull { it?.toDomainBook() }
	}

	override suspend fun getBookClubCarousel(user: String): List<BookClubItem> {
		// The carousel list from the service is returned without any mapping.
		return serviceFactory.bookClubService(session.getBaseUrl()).getBookClubCarousel(user)
	}

  override suspend fun getBookClubUrl(
      userId: String,
      shortName: String,
  ): String {
    // A response with no body gives an empty string rather than an error.
    return serviceFactory.bookClubService(session.getBaseUrl())
        .getBookClubUrl(userId, shortName).body()?.string().orEmpty()
  }
  /**
   * The history response is mapped in one step with toCareerPlanHistory.
   */
  override suspend fun getCareerPlanHistory(): List<CareerPlanHistoryItem> {
    return serviceFactory.careerPlanService(session.getBaseUrl()).getCareerPlanHistory().toCareerPlanHistory()
  }
  /**
   * carrusel is sent as the locale and external_user_id as the patronId.
   */
  override suspend fun getCarrousel(external_user_id: String, carrusel: String): List<CatalogModel> {
    val response = serviceFactory.retrofitService(session.getBaseUrl()).getCarrousel(
      patronId = external_user_id,
      locale = carrusel,
    )
    // Keep the raw catalog response as JSON
    val serializedResponse = Gson().toJson(response)
    // The JSON is stored under "CatalogResponse" and replaced on every call. It keeps null
    // entries, which mapNotNull drops from the returned list.
    session.putString("CatalogResponse", serializedResponse)
    return response.mapNotNull { it?.toDomain() }
  }
  override suspend fun getCertificateSigned(courseID: String): String {
    val resp = serviceFactory.historyService(session.getBaseUrl()).getCertificateSigned(courseID)
    // A non-null body is returned as text. A null body throws ResponseException built from the raw
    // response.
    if (resp.body() != null) {
      return resp.body()?.string() ?: ""
    } else {
      throw ResponseException(resp.raw())
    }
  }
  override suspend fun getCurrentCareerPlan(): CareerPlan? {
    return try {
      // Only a ResponseException with status 404 becomes null. Every other failure is rethrown
      // unchanged.
      serviceFactory.careerPlanService(session.getBaseUrl()).getCurrentCareerPlan().toCareerPlan()
    } catch (e: Exception) {
      // A 404 means there is no current career plan
      if (e is ResponseException && e.getStatusCode() == 404) {
        null
      } else {
        throw e
      }
    }
  }
  override suspend fun getFavorites(
      sortBy: String,
      page: Int,
      pageSize: Int,
  ): FavoriteInfo {
    // sortBy is sent as patronId, page as offset and pageSize as limit.
    return serviceFactory.retrofitService(session.getBaseUrl())
        .getFavorites(patronId = sortBy, offset = page, limit = pageSize).toShelfModel()
  }
  /**
   * Returns each author of the response as an AuthorProfile.
   */
  override suspend fun getJalroDex(external_user_id: String): List<AuthorProfile> {
    val response = serviceFactory.followService(session.getBaseUrl()).getJalroDex(external_user_id)
    return response.map { it.toAuthorProfile() }
  }
  override suspend fun getInvitations(): List<Invitation> {
    val response = serviceFactory.retrofitService(session.getBaseUrl()).getInvitations()
    // Invitations that are null in the response are skipped.
    return response.mapNotNull { it?.toInvitation() }
  }
  /**
   * Null entries in the partner response are removed before each one is mapped with
   * toLocalBookmark.
   */
  override suspend fun getLastReading(
      externalUserId: String,
      externalReferenceId: String,
      formatReference: List<String>,
  ): List<LocalBookmark> {
    // This is the only call here whose service is built without session.getBaseUrl().
    return (
        serviceFactory.partnerLibraryService()
            .getLastReading(externalUserId, externalReferenceId, formatReference)
    ).filterNotNull().map { it.toLocalBookmark() }
  }
  override suspend fun getList(listId: Int): UserList {
    return serviceFactory.userListsService(session.getBaseUrl()).getList(listId).toShelfCategory()
  }
  override suspend fun getProgress(
      page: Int,
      pageSize: Int,
  ): HashMap<String, Float> {
    // Builds a map from item id to its progress. If an id appears twice, the later entry
    // overwrites the earlier one; for example ("a",0.2) then ("a",0.5) leaves a→0.5.
    val itemsProgress = HashMap<String, Float>()
    val lastProgress = serviceFactory.historyService(session.getBaseUrl()).getProgress(page, pageSize)
    lastProgress.forEach {
      itemsProgress[it.id] = it.progress
    }
    return itemsProgress
  }

    /**
     * Null entries are removed, and each remaining entry is mapped with the requested recordId and
     * origin.
     */
    override suspend fun getRecordMediaInfo(
        recordId: String,
        format: String,
        origin: String,
    ): List<RecordMediaInfo> =
        serviceFactory.retrofitService(session.getBaseUrl())
            .getRecordMediaInfo(recordId, format, origin)
            .filterNotNull().map { it.toRecordItem(recordId, origin) }

    /**
     * The arguments are passed by position, so their order here must match the service method's
     * parameter order.
     */
    override suspend fun getSearchByFilter(
        pageSize: Int,
        offset: Int,
        term: String,
        keyLocation: String,
        catalogueSelected: Boolean,
        acceptSuggestions: Boolean,
        lang: String,
        orderDate: Boolean,
        orderAlfa: Int,
    ): SearchGroup =
        serviceFactory.retrofitService(session.getBaseUrl())
            .getSearchByFilter(
                pageSize,
                offset,
                term,
                keyLocation,
                catalogueSelected,
                acceptSuggestions,
                lang,
                orderDate,
                orderAlfa,
            )
            .toSearchGroup()

    /**
     * The groups response is mapped with toSectionGroup.
     */
    override suspend fun getUserGroups(userId: String): UserGroups =
        serviceFactory.userGroupsService(session.getBaseUrl())
            .getUserGroups(userId = userId)
            .toSectionGroup()

    /**
     * All four keys are always present in the map. A key's value is null when that section is
     * missing from the response, and every present section is resolved against the same usersMap.
     */
    override suspend fun getRanking(bibliotecaCodigo: String): HashMap<String, RankingList?> {
        serviceFactory.retrofitService(session.getBaseUrl()).getRanking(bibliotecaCodigo).let {
            return hashMapOf(
                "platformAllTime" to
                    it.platformAllTime?.toRanking(it.usersMap),
                "platformMonth" to
                    it.platformMonth?.toRanking(it.usersMap),
                "centerAllTime" to
                    it.centerAllTime?.toRanking(it.usersMap),
                "centerMonth" to
                    it.centerMonth?.toRanking(it.usersMap),
            )
        }
    }

    /**
     * userId is passed into toUserModel as well as into the request.
     */
    override suspend fun getUserPicture(userId: String): UserPicture =
        serviceFactory.retrofitService(session.getBaseUrl())
            .getUserPicture(userId)
            .toUserModel(userId)

    /**
     * Obtiene el detalle de una skill.
     *
     * @param skillCode: Identificador de la skill
     * @return SkillDetail
     */
    override suspend fun getSkillDetail(skillCode: String): SkillDetail =
        serviceFactory.careerPlanService(session.getBaseUrl()).getSkillDetail(skillCode)
            .toSkillDetail()

    /**
     * Fetches the patron for the token and maps it with toUserInfo.
     */
    override suspend fun getUserInfo(token: String): UserInfo =
        serviceFactory.patronsService(session.getBaseUrl()).getUserInfo(token).toUserInfo()

    /**
     * Null list entries are dropped before each one is mapped with toShelfCategory.
     */
    override suspend fun getUserLists(userId: String, from: Int, size: Int): List<UserList> =
        serviceFactory.userListsService(session.getBaseUrl())
            .getUserLists(userId, from, size)
            .mapNotNull { it?.toShelfCategory() }

    /** The service leaves the public lists untyped (Gson's maps): they are read again as list answers. */
    override suspend fun getPublicLists(from: Int, size: Int): List<UserList> {
        // An empty JsonArray is sent as the third argument of the request.
        val answer = serviceFactory.userListsService(session.getBaseUrl()).getPublicList(from, size, JsonArray())
        // The untyped answer is turned into a JSON tree and read back as an array of
        // UserListResponse, which gives each list a typed shape before toShelfCategory.
        return Gson().fromJson(Gson().toJsonTree(answer), Array<app.library.model.UserListResponse>::class.java).map { it.toShelfCategory() }
    }

    override suspend fun getAudioStatistics(userId: String): Statistics =
        serviceFactory.statisticsService(session.getBaseUrl())
            .getStatisticsAudio(userId)
            .toStatistics(StatisticsType.AUDIO)

    override suspend fun getUserHistoryList(from: Int, size: Int): List<RecordHistory> =
        serviceFactory.historyService(session.getBaseUrl())
            .getUserHistoryList(from, size)
            .toRecordHistoryList()

    /**
     * Returns whatever the history service returns for hiding the item.
     */
    override suspend fun putHideItem(recordId: String, type: String) =
        serviceFactory.historyService(session.getBaseUrl()).putHideItem(recordId, type)

    override suspend fun getLearningExperiencesAssociated(
        userId: String?,
        expId: String
    ): List<CatalogRecord> {
        // Builds a two-term query joined by AND. For example, expId "42" and userId "u7" give
        // "learningExperienceAssociatedNinfs_ss:42 AND learningExperienceAssociatedUserIds_ss:u7".
        var  query = "learningExperienceAssociatedNinfs_ss:${expId} AND " +
                "learningExperienceAssociatedUserIds_ss:${userId}"
        // The call always asks for at most 10 results from offset 0. A null response becomes an
        // empty list, and null entries are dropped.
        return serviceFactory.retrofitService(session.getBaseUrl())
            .getLearningExperiencesAssociated(10, 0, true, query)
            .orEmpty().mapNotNull { it?.toCatalogRecord() }
    }

    override suspend fun getPurchaseSuggestions(userId: String): List<PurchaseSuggestion> =
        serviceFactory.retrofitService(session.getBaseUrl())
            .getPurchaseSuggestions(userId).mapNotNull { it?.toCatalogItem() }

    /**
     * page and pageSize may be null and are forwarded as they are. The patron id comes from the
     * session.
     */
    override suspend fun getHolds(page: Int?, pageSize: Int?): List<Hold> =
        serviceFactory.holdService(session.getBaseUrl())
            .getHolds(session.getUserId(), page, pageSize).map { it!!.toPhysicalRecord() }

    /**
     * Cancels the hold and maps the answer with toPhysicalRecord.
     */
    override suspend fun cancelHolds(holdId: String): Hold =
        serviceFactory.holdService(session.getBaseUrl()).cancelHold(holdId).toPhysicalRecord()

    /**
     * Unlike the other deleteBookmark, this overload targets the given baseUrl and always sends a
     * request. A null id is sent as an empty string.
     */
    override suspend fun deleteBookmark(baseUrl: String, bookmark: Bookmark): Bookmark {
        return serviceFactory.mediaService(baseUrl).deleteBookmarkMedia(
                bookmark.recordId, bookmark.id.orEmpty()
            ).toBookmarkModel()
    }

    override suspend fun postNotificationRead(ids: List<String>): Boolean {
        val service = serviceFactory.notificationsService(session.getBaseUrl())
        // As in deleteNotifications, Gson serialises the id list as a JSON array for the session
        // user.
        return service.postNotificationRead(session.getUserId(), Gson().toJsonTree(ids) as JsonArray)
    }

    /**
     * Works like checkoutLoanRss without a libraryId: a stored refresh token selects the overload
     * that carries its access token, and a missing one sends the request without it.
     */
    override suspend fun checkoutLoan(recordId: String, issueDate: String?, from: String): CheckoutLoan {
        val tokenResponse = session.getRefreshTokenResponse()
        val params = HashMap<String, String>().apply {
            if (!issueDate.isNullOrEmpty()) {
                put("issueDate", issueDate)
            }
            put("patronId", session.getUserId())
            put("from", from)
        }

        return (
            if (tokenResponse != null) {
                serviceFactory.retrofitService(session.getBaseUrl())
                    .postCheckoutLoan(tokenResponse.accessToken, recordId, params)
            } else {
                serviceFactory.retrofitService(session.getBaseUrl())
                    .postCheckoutLoan(recordId, params)
            }
        ).toLibraryItemWithStats()
    }

    /**
     * The record and favorite ids are sent in that order, and each returned entry is mapped with
     * toStatusModel.
     */
    override suspend fun deleteFavorite(recordId: String, favoriteId: String): List<FavoriteRecord> {
        return serviceFactory.retrofitService(session.getBaseUrl())
            .deleteFavoriteRecord(recordId, favoriteId).map { it.toStatusModel() }
    }

    /**
     * Returns the response entries, each mapped with toStatusModel.
     */
    override suspend fun addFavorite(patronId: String, recordId: String): List<FavoriteRecord> =
        serviceFactory.retrofitService(session.getBaseUrl()).postFavoriteRecord(patronId, recordId).map { it.toStatusModel() }

    override suspend fun sendInvitations(guestEmails: List<String>): List<Invitation> {
        val response = serviceFactory.retrofitService(session.getBaseUrl())
            .sendInvitation(GuestEmailsRequest(guestEmails))
        val invitationsOk = response.invitationsOk
        // Success requires one accepted invitation per email. For example, 3 emails with 2
        // accepted throw, and so does a null accepted list.
        if (invitationsOk != null && invitationsOk.size == guestEmails.size) {
            return invitationsOk.map { it.toInvitation() }
        } else {
            val listError = response.invitationsKo
            // The exception carries the rejected entries, or an empty list if none came back,
            // together with any invitations that were accepted.
            throw SendInvitationException().apply {
                errors = listError ?: emptyList()
                invitations = invitationsOk?.map { it.toInvitation() } ?: emptyList()
            }
        }
    }

    /**
     * Fetches the personal challenges and maps them with toChallengesActive.
     */
    override suspend fun getPersonalChallengesActive() =
        serviceFactory.challengesService(session.getBaseUrl()).getPersonalChallenges().toChallengesActive()

    override suspend fun logout() {
        serviceFactory.retrofitService(session.getBaseUrl()).logout()
    }

    /**
     * The unread notifications of the session user are each mapped with toNotificationSummary.
     */
    override suspend fun getNotificationsUnread(): List<Notification> =
        serviceFactory.notificationsService(session.getBaseUrl())
            .getNotificationUnreadList(session.getUserId()).map { it.toNotificationSummary() }

    override suspend fun getClientLibraries(patronId: String): List<ClientLibrary> {
        // Called without the session's base URL, so it goes to the app's default server.
        return serviceFactory.retrofitService()
            .getClientLibrariesFilter(patronId).mapNotNull {
                // Null library entries are skipped.
                it?.toClientLibrary()
            }
    }

    override suspend fun postLastListening(patronId: String, lastListening: RecordProgress): RecordProgress {
        // Null when no configuration is stored; that null is passed straight on to the service
        // factory.
        val baseUrl = session.getConfiguration()?.toConfiguration()?.nubePlayerUrl
        // The mapped progress takes recordId from the request, whatever the response holds for it.
        return serviceFactory.nubePlayerService(baseUrl)
            .postLastListening(patronId, lastListening.toProgressEvent()).toLocalProgress().copy(
                recordId = lastListening.recordId
            )
    }

    override suspend fun addMonthChallenge(goal: Int, replace: Boolean): MonthlyChallenge {
        // replace selects PUT over POST, and both send {"goal": goal}; for example goal 4 sends
        // {"goal":4}.
        val response = if (!replace) {
            serviceFactory.challengesService(session.getBaseUrl())
                .postMonthChallenges(mapOf("goal" to goal))
        } else {
            serviceFactory.challengesService(session.getBaseUrl())
                .putMonthChallenges(mapOf("goal" to goal))
        }
        return response.toMonthChallenge()
    }

    override suspend fun notifyValidateCode(code: String) {
        serviceFactory.retrofitService(session.getBaseUrl()).notifyValidateCode(code)
    }

    override suspend fun signUp(fields: Map<String, String>) {
        serviceFactory.retrofitService(session.getBaseUrl()).signUp(fields)
    }

    /**
     * The url argument is a request parameter; the server is still the stored base URL.
     */
    override suspend fun checkPostalCode(url: String, postalCode: String): PostalCodeResponse =
        serviceFactory.retrofitService(session.getBaseUrl()).checkPostalCode(url, postalCode)

    // page and size are not sent; the service returns the whole list for the patron.
    override suspend fun getNotifications(page: Int, size: Int): List<Notification> {
        return serviceFactory.notificationsService(session.getBaseUrl())
            .getNotificationList(session.getUserId())
            .map { it.toNotificationSummary() }
    }

    /**
     * Every answer is converted with toSimpleBadge before it is posted for userId.
     */
    override suspend fun postResponse(userId: String, answers: List<OnboardingResponse>) {
        serviceFactory.onboardingService(session.getBaseUrl())
            .postResponse(userId, answers.map { it.toSimpleBadge() })
    }

    override suspend fun getFindAwayDataInfo(recordId: String): Playlist? {
        // recordId is passed as the url of the FindAway service, which is built without a base
        // URL. A null response gives null.
        return serviceFactory.findAwayService()
            .getFindAwayResources(
                url = recordId,
            )?.toCheckoutItem()
    }

    override suspend fun getBookClubConfiguration(id: String) =
        serviceFactory.bookClubService(session.getBaseUrl())
            .getConfigurationBookClub(id)
                .toBookClubConfig()

    /**
     * Returns null when the follow response has no userList, as deleteUnFollowUserList does.
     */
    override suspend fun postFollowUserList(userId: String, listId: Int): UserList? {
        val response = serviceFactory.followService(session.getBaseUrl())
            .postFollowUserList(userId, listId)
        return response.userList?.toShelfCategory()
    }

    override suspend fun postAnnotation(
        annotation: Annotation,
        userId: String,
        token: String
    ): Boolean {
        // The annotation body carries userId and token, and the partner service is built without a
        // URL. Only the HTTP status decides the result.
        val body = annotation.toAnnotationModel(
            userId = userId,
            token = token
        )
        val response = serviceFactory.partnerLibraryService().postAnnotation(body)
        return response.isSuccessful
    }

    override suspend fun getFooter(id: String): List<FooterResponse> {
        // The footer list is returned without mapping.
        return serviceFactory.retrofitService(session.getBaseUrl()).getFooter(id)
    }

    override suspend fun getConfigurationByUrl(
        path: String,
        sessionId: String?,
        baseUrl: String
    ): Configuration2 {
        // A null or empty sessionId selects the plain configuration request. Unlike
        // getConfiguration, this overload targets the given baseUrl and stores nothing in the
        // session.
        val service = if (sessionId.isNullOrEmpty()) {
            serviceFactory.retrofitService(baseUrl).getConfiguration(path)
        } else {
            serviceFactory.retrofitService(baseUrl).getConfigurationWithSessions(path, sessionId)
        }
        return service.toConfiguration()
    }

    override suspend fun getRecordInfo(recordID: String, issueDate: String?): RecordBookInfo {
        val queryParams = HashMap<String, String>()
        // issueDate is added as a query parameter only when non-empty. recordID is also passed to
        // the mapper.
        if (!issueDate.isNullOrEmpty()) {
            queryParams["issueDate"]= issueDate
        }
        return serviceFactory.retrofitService(session.getBaseUrl())
            .getRecordInfo(recordID, queryParams).toRecordDetail(recordID)
    }

    override suspend fun getLastListening(
        userId: String,
        patronId: String,
        id: String
    ): RecordProgress {
        // This resolves against the configured NubePlayer URL, not session.getBaseUrl(); with no
        // stored configuration it passes null as the server.
        val service =
            serviceFactory.nubePlayerService(session.getConfiguration()?.toConfiguration()?.nubePlayerUrl)
        // patronId goes first and userId second. The result's recordId is replaced by id.
        return service.getLastListening(patronId, userId).toLocalProgress().copy(recordId = id)
    }

    override suspend fun postLastUses2(progress: RecordProgress) {
        // With an empty partnerRecordId, no request is made and the call returns silently.
        if (progress.partnerRecordId.isNotEmpty()) {
            serviceFactory.partnerLibraryService().postLastUses(progress.toBookEntityFromLocal())
        }
    }

    override suspend fun postTermsAccepted(accepted: Boolean, userId: String) {
        val body = FormBodyBuilder()
        // Only termsAccepted is set, through put, for the given user.
        body.put("termsAccepted", accepted)
        serviceFactory.patronsService(session.getBaseUrl()).postUserInfo(
            userId = userId,
            formBodyBuilder = body
        )
    }

    override suspend fun postLocale(locale: String) {
        val body = FormBodyBuilder()
        // Updates only the locale, and always for the session's user.
        body.put("locale", locale)
        serviceFactory.patronsService(session.getBaseUrl()).postUserInfo(
            userId = session.getUserId(),
            formBodyBuilder = body
        )
    }

    override suspend fun postLastMedia(progress: RecordProgress) {
        // recordId is sent as mediaId and format as positionId, together with the progress mapped
        // by toProgressRecord.
        serviceFactory.nubePlayerService(session.getConfiguration()?.toConfiguration()?.nubePlayerUrl).putLastMedia(
            mediaId = progress.recordId,
            positionId = progress.format,
            lastListeningRequest = progress.toProgressRecord()
        )
    }

    override suspend fun addDailyChallenge(goal: Int, replace: Boolean): DailyChallenge {
        // Works like addMonthChallenge: replace selects PUT, otherwise POST, both with {"goal":
        // goal}.
        val response = if (!replace) {
            serviceFactory.challengesService(session.getBaseUrl())
                .postDailyChallenges(mapOf("goal" to goal))
        } else {
            serviceFactory.challengesService(session.getBaseUrl())
                .putDailyChallenges(mapOf("goal" to goal))
        }
        return response.toDailyChallenge()
    }

    override suspend fun getConfiguration(locale: String, session: String): Configuration2 {
        val data = if (session.isNotEmpty()) serviceFactory.retrofitService(this@RetrofitDataSource.session.getBaseUrl()).getConfigurationWithSessions(locale, session) else serviceFactory.retrofitService(this@RetrofitDataSource.session.getBaseUrl()).getConfiguration(locale)
        // The raw configuration is saved before it is mapped. Later NubePlayer calls read
        // nubePlayerUrl from this stored copy.
        this@RetrofitDataSource.session.saveConfiguration(data)
        return data.toConfiguration()
    }

    override suspend fun getConsumptionTime(recordIdList: List<String>, since: Long): HashMap<String, Long?> {
        val hashHapTime = hashMapOf<String, Long?>()

        // The record ids go as a JSON array for the session user, together with since.
        val data = serviceFactory.historyService(session.getBaseUrl()).getConsumptionTime(session.getUserId(), since, Gson().toJsonTree(recordIdList) as JsonArray)

        // map is used only to fill the HashMap. A repeated recordId keeps the last time, and a
        // null time is stored as null.
        data.map { hashHapTime.put(it.recordId, it.time) }

        return hashHapTime
    }

    /**
     * An empty or missing body gives an empty string.
     */
    override suspend fun getSectionBookClubUrl(sectionReference: String, languageUrl: String): String =
        serviceFactory.bookClubService(session.getBaseUrl()).getSectionUrl(sectionReference, languageUrl).body()?.string().orEmpty()

    override suspend fun registerDevice(device: RegistrationDevice) {
        // The device is converted with toLibraryItem and sent through the partner service, which
        // is built without a URL.
        serviceFactory.partnerLibraryService().postRegistrationDevice(device.toLibraryItem())
    }

    override suspend fun getExternalLoginUrl(libraryId: String, externalAuthority: String, callbackUrl: String, redirectUrl: String): String {
        // externalAuthority is passed where other calls pass the base URL. A null body throws
        // instead of yielding an empty string.
        val response = serviceFactory.retrofitService(externalAuthority).getExternalLoginUrl(libraryId, callbackUrl, redirectUrl)
        return response.body()?.string() ?: throw ResponseException(response.raw())
    }

    override suspend fun getEbookStatistics(reference: String): EbookStatistics {
        // The reference is sent to the ebook statistics endpoint and the answer is mapped with
        // toEbookStatistics.
        val data = serviceFactory.statisticsService(session.getBaseUrl()).getStatisticsEbook(reference)
        return data.toEbookStatistics()
    }

    override suspend fun sendBookmark(url: String, bookmark: Bookmark): Bookmark {
        // Posts to the given url, and sends mediaId even when it is null or empty, unlike
        // postBookmark.
        val response = serviceFactory.mediaService(url).postBookmarkMedia(bookmark.mediaId, bookmark.toLoanModel())
        return response.toBookmarkModel()
    }

    /**
     * Each onboarding answer is mapped with toBadgeModel.
     */
    override suspend fun getOnboardingResponse(loanId: String): List<OnboardingResponse> =
        serviceFactory.onboardingService(session.getBaseUrl())
            .getResponse(loanId).map { it.toBadgeModel() }

    override suspend fun deletePersonalChallenge(daily: Boolean): Boolean {
        val request = serviceFactory.challengesService(session.getBaseUrl())
        // daily true deletes the daily challenge and false the monthly one.
        val response = if (daily) request.deleteDailyChallenge()
        else request.deleteMonthlyChallenge()
        if (response.isSuccessful) {
            return true
        } else {
            // On failure, the error body text, or an empty string, fills both arguments of
            // ResponseException.
            val errorMessage = response.errorBody()?.string().orEmpty()
            throw ResponseException(
                errorMessage,
                errorMessage
            )
        }
    }

    override suspend fun unFollowAllAuthors(libraryPath: String): List<AuthorProfile> {
        val followService = serviceFactory.followService(session.getBaseUrl())
        // libraryPath is the only argument to the unfollow-all request. Every returned author is
        // mapped with toAuthorProfile.
        val response = followService.postUnFollowAllAuthors(libraryPath)

        return response.map { it.toAuthorProfile() }
    }

    /**
     * This token overload sends only the token. A missing body gives an empty string.
     */
    override suspend fun getBookClubUrl(token: String): String =
        serviceFactory.bookClubService(session.getBaseUrl()).getBookClubUrl(token).body()?.string().orEmpty()

}
