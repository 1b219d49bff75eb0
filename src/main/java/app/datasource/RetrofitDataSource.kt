package app.datasource

import app.device.Device
import app.findaway.FindAwaySessionRequest
import app.loans.LoanRecord
import app.login.toUserInfo
import app.mapper.toBookModel
import app.mapper.toBookmarkModel
import app.mapper.toLibraryItemWithStats
import app.mapper.toLibrarySummary
import app.mapper.toSearchItem
import app.mapper.toShelfCategory
import app.model.CheckoutLoan
import app.model.UserList
import app.network.ServiceFactory
import app.settings.LibrarySettings
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import velvitro.reader.domain.login.UserInfo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URLEncoder
import body.FormBodyBuilder
import challengemappers.toActiveChallenges
import challengemappers.toChallengesHistory
import challenges.ActiveChallenges
import challenges.ChallengesHistory
import app.loans.Bookmark
import content.ExternalLink
import events.EventsCalendar
import app.model.Hold
import mappers.toAnalyticsEvent
import mappers.toAnalyticsRecord
import mappers.toBookmarkModel
import mappers.toGroupSection
import mappers.toHoldEntity
import mappers.toLibrarySummary
import mappers.toLoanModel
import mappers.toRecordBookEntity
import mappers.toRefreshToken
import mappers.toSearchItem
import services.ServiceFactory
import settings.LibrarySettings
import app.data.DataSource
import statistics.StatisticsEntity
import app.favorites.FavoriteRecord
import app.gamification.mapper.toActivityItems
import app.library.model.PostCheckoutLoanResponse
import app.loans.Annotation
import app.loans.RecordBook
import velvitro.reader.data.services.FollowService
import velvitro.reader.data.services.NubePlayerService
import velvitro.reader.data.services.RetrofitService
import velvitro.reader.data.services.StatisticsService
import velvitro.reader.data.services.UserListsService
import loans.AnnotationEntry
import app.model.PurchaseSuggestion
import gamification.toDomainBook
import author.AuthorProfile
import network.ServiceFactory
import badges.BookItem
import lists.ListRecord
import lists.UserList
import velvitro.reader.data.exceptions.TooManyRequestException
import velvitro.reader.utils.network.exceptions.ResponseException
import velvitro.reader_kotlin.data.server.picture.PicturePatronsService
import playlist.PlaylistItem
import mapper.toAnnotationDomain
import mapper.toAuthorProfile
import mapper.toCatalogItem
import mapper.toPlaylistItem
import mapper.toSearchItem
import mapper.toShelfCategory
import mapper.toUserListItemModel
import bookclub.BookClubCarousel
import app.authors.AuthorProfile
import app.bookmarks.LocalBookmark
import app.careerplan.CareerPlan
import app.careerplan.CareerPlanHistoryItem
import app.catalog.Carrousel
import app.converters.toAuthorProfile
import app.converters.toCareerPlan
import app.converters.toCareerPlanHistory
import app.converters.toLocalBookmark
import app.converters.toShelfCategory
import app.converters.toShelfModel
import app.favorites.FavoriteInfo
import app.invitationmapping.toInvitation
import app.invitations.Invitation
import app.mapping.toDomain
import app.userlists.UserList
import careerplan.SkillDetail
import gamification.toRanking
import app.loans.RecordMediaInfo
import login.toUserInfo
import mappers.toCatalogItem
import mappers.toRecordDetails
import mappers.toRecordHistoryList
import mappers.toRecordItem
import mappers.toSearchGroup
import mappers.toSectionGroup
import mappers.toShelfCategory
import mappers.toSkillDetail
import mappers.toUserModel
import app.model.CatalogRecord
import app.model.RecordHistory
import profile.UserPicture
import ranking.RankingList
import search.SearchGroup
import statistics.Statistics
import statistics.StatisticsType
import statisticsmapper.toStatistics
import app.usergroup.model.UserGroups
import userlists.UserList
import challengemapper.toChallengesActive
import app.library.model.GuestEmailsRequest
import invitationmapper.toInvitationModel
import invitations.InvitationModel
import librarymapper.toClientLibrary
import mapper.toBookmarkModel
import mapper.toLibraryItemWithStats
import mapper.toLocalProgress
import mapper.toNotificationSummary
import mapper.toPhysicalRecord
import mapper.toProgressEvent
import mapper.toStatusModel
import media.LastListening
import app.model.Notification
import velvitro.reader.domain.ClientLibrary
import velvitro.reader_kotlin.ui.commons.models.SendInvitationException
import adapters.toBookClubConfiguration
import adapters.toConfiguration
import app.library.model.FooterResponse
import app.loans.Playlist
import app.loans.RecordBookInfo
import app.loans.RecordProgress
import app.onboarding.model.OnboardingResponse
import app.config.Configuration2
import challenges.DailyChallenge
import challenges.MonthChallenge
import converters.toDailyChallenge
import converters.toMonthChallenge
import follow.UserList
import javax.inject.Inject
import mappers.toAnnotationModel
import mappers.toBookEntityFromLocal
import mappers.toCheckoutItem
import mappers.toLocalProgress
import mappers.toNotificationSummary
import mappers.toProgressRecord
import mappers.toRecordDetail
import mappers.toSimpleBadge
import request.FormBodyBuilder
import app.config.Configuration
import app.device.RegistrationDevice
import app.mapper.*
import app.model.AuthorProfile
import app.model.EbookStatistics
import app.service.ServiceFactory

// Remote data source that performs the DataSource calls through the Retrofit services.
@Suppress("LargeClass", "TooManyFunctions")
class RetrofitDataSource(
    private val serviceProvider: ServiceFactory,
    private val handlePreferences: LibrarySettings
) : DataSource {

    override suspend fun deleteNotifications(ids: List<String>): Boolean {
        return serviceProvider.notificationsService(handlePreferences.baseUrl)
            .deleteNotifications(handlePreferences.token, Gson().toJsonTree(ids) as JsonArray)
    }

    override suspend fun loginExternal(
        baseUrl: String,
        client: String,
        session: Map<String, String>,
        clientKey: String,
        authType: String,
        service: String
    ): UserInfo {
        // Each session entry becomes a string property of the body. Map keys are unique, so no
        // property is written twice.
        val body = JsonObject()
        for ((key, value) in session) {
            body.addProperty(key, value)
        }

        return serviceProvider.retrofitService(url = baseUrl)
            .postExternalLogin(
                host = authType,
                service = service,
                clientId = client,
                clientKey = clientKey,
                body = body
            ).toUserInfo()
    }

    override suspend fun getBookmarks(
        baseUrl: String,
        libraryId: String,
        bookId: String
    ): List<app.loans.Bookmark> {
        return serviceProvider.mediaService(baseUrl = baseUrl)
            .getBookmarkMedia(libraryId = libraryId, resourceId = bookId)
            .map { resource -> resource.toBookmarkModel() }
    }

    override suspend fun returnCheckoutLoan(
        libraryId: Int,
        bookId: String
    ): CheckoutLoan? {
        return serviceProvider.retrofitService(handlePreferences.baseUrl)
            .postReturnCheckout(
                libraryId = libraryId,
                bookId = bookId
            ).toLibraryItemWithStats()
    }

    override suspend fun putDeleteAccount(id: String): UserInfo {
        // The body carries only userAreaAccess set to false; no other account field is sent.
        val body = JsonObject().apply {
            addProperty("userAreaAccess", false)
        }

        return serviceProvider.retrofitService(handlePreferences.baseUrl)
            .putDeleteAccount(
                id = id,
                body = body
            )
            .toUserInfo()
    }

    override suspend fun getLoansRecords(authId: String?): List<LoanRecord> {
        // Accounts flagged for library loans read them from the library endpoint
        return if (handlePreferences.account?.isLibraryLoan() != true) {
            serviceProvider.retrofitService(handlePreferences.baseUrl)
                .getCheckoutLoans(id = authId)
        } else {
            serviceProvider.retrofitService(handlePreferences.baseUrl)
                .getLibraryLoans(libraryName = authId)
        }.map { loans -> loans.toBookModel() }
    }

    override suspend fun deleteUnFollowUserList(id: String, user: Int): UserList? {
        return serviceProvider.followService(handlePreferences.baseUrl)
            .postUnFollowUserList(id = id, user = user).userList.toShelfCategory()
    }

    override suspend fun updatePassword(password: String, currentPassword: String, userId: String?, sessionId: String?) {
        // addProperty stores a null sessionId as a JsonNull member, not as a string.
        val body = JsonObject().apply {
            addProperty("currentPassword", currentPassword)
            addProperty("newPassword", password)
            addProperty("session", sessionId)
        }

        return serviceProvider.userService(handlePreferences.baseUrl)
            .postUserInfo(id = userId, body = body)
    }

    override suspend fun getFindAwaySession(findAwayId: String): String? {
        // The single id is wrapped in a one-element array. The returned sessionId may be null.
        val sessionRequest = FindAwaySessionRequest(listOf(findAwayId).toTypedArray(), "APP_NAME_PLACEHOLDER")

        return serviceProvider.findAwayService()
            .getFindAwaySession(request = sessionRequest).sessionId
    }

    override suspend fun loginOTK(client: String, clientKey: String, service: String?, host: String?, authType: Int?): UserInfo {
        // A null or empty host falls back to the stored base URL, so OTK login can target another
        // server.
        val retro = if (!host.isNullOrEmpty()) {
            serviceProvider.retrofitService(host)
        } else {
            serviceProvider.retrofitService(handlePreferences.baseUrl)
        }

        // Both values are URL-encoded because the body is form-encoded; a '&' or '=' in a password
        // would otherwise split it into extra fields.
        var parameters = "userId=${URLEncoder.encode(client, "UTF-8")}&password=${URLEncoder.encode(clientKey, "UTF-8")}"
        // A non-null authType wins, and the library field is then never sent, even when service is
        // set. The Int needs no encoding.
        if (authType != null) {
            parameters += "&userType=$authType"
        } else if (!service.isNullOrEmpty()) {
            parameters += "&library=${URLEncoder.encode(service, "UTF-8")}"
        }
        val rBody = parameters.toRequestBody("application/x-www-form-urlencoded".toMediaTypeOrNull())
        return retro.loginOtkWithLibrary(
            body = rBody
        ).toUserInfo()
    }

    override suspend fun updateActivatedDevice(baseUrl: String, deviceInfo: Device): Device? {
        return serviceProvider.activationService(handlePreferences.baseUrl)
            .activateDevice(
                activationCode = baseUrl,
                deviceId = deviceInfo.toLibrarySummary()
            )
            .toSearchItem()
    }

    override suspend fun postUserList(id: String?, userListName: String, userListDescription: String, priority: Boolean): UserList? {
        // The priority flag is sent as privateList, and the cover index always starts at 0.
        val jsonBody = HashMap<String, Any>().apply {
            put("listName", userListName)
            put("listDescription", userListDescription)
            put("privateList", priority)
            put("selectedCoverIdx", 0)
        }

        val service = serviceProvider.userListsService(handlePreferences.baseUrl).postUserList(id, jsonBody)
        return service.toShelfCategory()
    }

    override suspend fun loginRemote(client: String, clientKey: String, service: String?, token: String?, host: String?): UserInfo {
        // The host goes through as given, with no fallback to the stored base URL as in loginOTK.
        return serviceProvider.retrofitService(host)
            .loginRemote(
                user = client,
                password = clientKey,
                library = service,
                session = token
            ).toUserInfo()
    }

    override suspend fun postShowRecommendations(showRecommendations: Boolean) {
        val formBody = FormBodyBuilder()
        formBody.add("showRecommendations", showRecommendations)
        serviceFactory
            .patronService(session.serverUrl())
            .postUserInfo(session.patronId(), formBody)
    }

    override suspend fun activateDevice(code: String, device: Device): Device {
        val service = serviceFactory.activationService(session.serverUrl())
        val activatedDevice = service.activateDevice(
            code,
            device.toLibrarySummary()
        )
        return activatedDevice.toSearchItem()
    }

    override suspend fun requestHold(recordId: String, issueDate: String?, requestFrom: String): Hold {
        val options = HashMap<String, String>()
        val token = session.storedToken()
        options["patronId"] = session.patronId()
        options["from"] = requestFrom
        // issueDate is sent only when it is non-null and non-empty, so the "" fallback is never
        // stored.
        if (issueDate.isNullOrEmpty().not()) {
            options["issueDate"] = issueDate ?: ""
        }
        // With a stored token the hold is requested on its behalf.
        val holdEntity = if (token != null) {
            val service = serviceFactory.holdService(session.serverUrl())
            service.requestHold(token.accessToken, recordId, options)
        } else {
            val service = serviceFactory.holdService(session.serverUrl())
            service.requestHold(recordId, options)
        }
        return holdEntity.toRecordBookEntity()
    }

    override suspend fun postAutoAcceptHolds(enable: Boolean) {
        val formBody = FormBodyBuilder()
        formBody.addString("autoAcceptHolds", enable.toString())
        serviceFactory.patronService(session.serverUrl())
            .postPatronsAutoAcceptHold(session.patronId(), formBody)
    }

    override suspend fun getAdminChallengesActive(): ActiveChallenges {
        val service = serviceFactory.challengesService(session.serverUrl())
        return service.getActiveChallenges().toActiveChallenges()
    }

    override suspend fun postExternalLink2(externalLink: ExternalLink): Boolean {
        val service = serviceFactory.retrofitService(session.serverUrl())
        return service.postExternalLink(externalLink.toHoldEntity())
    }

    override suspend fun getChallengesHistory(page: Int, size: Int): ChallengesHistory {
        val service = serviceFactory.challengesService(session.serverUrl())
        return  service.getHistoryChallenges(page, size).toChallengesHistory()
    }

    override suspend fun postBookmark(bookmark: Bookmark): Bookmark? {
        // A null or empty media id sends no request and returns null.
        return bookmark.mediaId()?.takeIf { it.isNotEmpty() }?.let { mediaId ->
            serviceFactory.nubePlayerService(session.configuration()?.nubePlayerUrl()).postBookmark(
                mediaId, bookmark.toLoanModel()
            ).toBookmarkModel()
        }
    }

    /**
     * Any exception from building the service, mapping or the request gives false instead of
     * propagating. A non-success HTTP status also gives false.
     */
    override suspend fun sendEvent(message: StatisticsEntity): Boolean = try {
        val service = serviceFactory.statisticsService(session.serverUrl())

        // Audio is checked before video, and anything that is neither is sent as an e-book event.
        // E-book events use toAnalyticsEvent, while audio and video use toAnalyticsRecord.
        val result = when {
            message.isAudio() -> service.postAudioEventsOffLine(message.toAnalyticsRecord())
            message.isVideo() -> service.postVideoEventsOffLine(message.toAnalyticsRecord())
            else -> service.postEBookEventsOffLine(message.toAnalyticsEvent())
        }
        result.isSuccessful
    } catch (exception: Exception) {
        false
    }

    override suspend fun getEventsCalendar(dateFrom: String, dateTo: String): EventsCalendar {
        val service = serviceFactory.eventsService(session.serverUrl())
        return service.getCalendar(dateFrom, dateTo).toGroupSection()
    }

    override suspend fun updateRetrieveToken(id: String): Boolean {
        var isValidToken = false
        val service = serviceFactory.retrofitService(session.serverUrl())
        val form = FormBodyBuilder()
        val refreshToken = service.postRefreshExternalToken(
            "app",
            id,
            form
        ).toRefreshToken()
        // An empty refresh token is not saved, so the stored one stays and the call returns false.
        if (!refreshToken.refreshToken.isEmpty()) {
            session.saveRefreshToken(refreshToken)
            isValidToken = true
        }
        return isValidToken
    }

    override suspend fun getExportHistory(email: String): Boolean {
        val service = serviceFactory.historyService(session.serverUrl())
        val status = service.exportHistory(session.patronId(), email)
        // Only the HTTP status decides the result; the response body is not read.
        if (status.isSuccessful) {
            return true
        }
        return false
    }

    override suspend fun updateToken() {
        val service = serviceFactory.retrofitService(session.serverUrl())
        val authToken = service.refreshToken(
            session.clientId(),
            "client_credentials"
        )
        session.saveToken(authToken.token)
        // Stores an absolute expiry in epoch milliseconds, with expiresIn taken as seconds. For
        // example, expiresIn 3600 at now = 1,000,000 gives 1,000,000 + 3,600,000 = 4,600,000.
        session.saveExpirationTime(System.currentTimeMillis() + authToken.expiresIn * 1000)
    }

    override suspend fun getRecord(
        recordId: String
    ): RecordBook {
        val service = serviceFactory.retrofitService(session.token())
        val recordBook = service.getRecordBook(recordId)
        return toRestrictionModel(recordBook)
    }

    override suspend fun getVideoStatistics(
        checkoutId: String
    ): Statistics {
        val service = serviceFactory.statisticsService(session.token())
        val response = service.getStatisticsVideo(checkoutId)
        return toStatistics(response, MediaType.VIDEO)
    }

    override suspend fun putUserList(
        patronId: String,
        listId: Int,
        listName: String,
        listDescription: String,
        selectedCoverIdx: Int,
        privateList: Boolean
    ): UserList {
        val service = serviceFactory.userListsService(session.token())
        // All four fields are always sent, so the list is fully overwritten rather than partly
        // patched.
        val fields: MutableMap<String, Any> = HashMap()
        fields["listName"] = listName
        fields["listDescription"] = listDescription
        fields["privateList"] = privateList
        fields["selectedCoverIdx"] = selectedCoverIdx
        val response = service.putUserList(patronId, listId, fields)
        return toShelfCategory(response)
    }

    override suspend fun renewLoan(
        patronId: String?,
        loanId: String,
        days: Int
    ): LoanRecord {
        val service = serviceFactory.retrofitService(session.token())
        // Null or empty patronId selects the overload without a patron segment. Any other value is
        // passed through.
        val loan =
            if (patronId.isNullOrEmpty()) service.postCheckOutRenew(loanId, days)
            else service.postCheckOutRenew(patronId, loanId, days)
        return toBookModel(loan)
    }

    override suspend fun deleteBookmark(
        bookmark: Bookmark
    ): Bookmark? {
        // A bookmark without an id returns null and makes no network call.
        if (bookmark.id.isNullOrEmpty()) return null

        // This service is built from the current user's id, not the session token, and receives
        // null when there is no current user.
        val service = serviceFactory.nubePlayerService(session.currentUser()?.userId)
        val deleted = service.deleteBookmark(
            token = bookmark.id,
            recordId = bookmark.recordId
        )
        return toBookmarkModel(deleted)
    }

    override suspend fun getScoreDetails(
        patronId: String,
        recordId: String
    ): List<ActivityItem> {
        val service = serviceFactory.retrofitService(session.token())
        val response = service.getScoreDetail(
            patronId = patronId,
            recordId = recordId
        )
        return response.toActivityItems()
    }

    override suspend fun deleteAnnotation(
        annotation: Annotation
    ) {
        // This service is built without a session token.
        val service = serviceFactory.annotationService()
        service.deleteAnnotation(annotation.id)
    }

    override suspend fun getCustomURL(
        libraryId: String?,
        url: String
    ): String {
        val service = serviceFactory.retrofitService(session.token())
        val jsonURL: JsonObject = service.getCustomURL(
            libraryId = libraryId,
            url = url,
            skipReferer = "no",
            includeOrigin = "yes"
        )
        // The response must contain "redirect". If it is missing or JSON null, asString throws
        // instead of returning a default.
        return jsonURL["redirect"].asString
    }

    override suspend fun getLoanById(checkoutId: String, patronId: String): LoanRecord {
        val service = serviceFactory.retrofitService(session.token())
        val loan = service.getCheckoutById(patronId, checkoutId)
        return toBookModel(loan)
    }

    override suspend fun getScormStatistics(checkoutId: String): Statistics {
        val service = serviceFactory.statisticsService(session.token())
        val response = service.getStatisticsScorm(checkoutId)
        return toStatistics(response, MediaType.SCORM)
    }

    override suspend fun getFollowedUserLists(
        patronId: String,
        page: Int,
        pageSize: Int
    ): List<UserList> {
        val service = serviceFactory.followService(session.token())
        val response = service.getFollowedUserList(
            patronId = patronId,
            page = page,
            pageSize = pageSize
        )

        // Only the nested userList of each followed item is kept, in server order.
        return response.items.map {
            toShelfCategory(it.userList)
        }
    }

    override suspend fun checkoutLoanRss(
        recordId: String,
        libraryId: String,
        issueDate: String?,
        from: String
    ): CheckoutLoan {
        val map: MutableMap<String, String> = HashMap()
        val authManager = session.refreshToken()
        // issueDate is sent only when it has content, so null and "" both omit the key.
        if (!issueDate.isNullOrEmpty()) {
            map["issueDate"] = issueDate
        }
        map["patronId"] = session.patronId()
        map["from"] = from
        val response: PostCheckoutLoanResponse
        // A refreshed auth manager selects the overload that carries its access token explicitly.
        // A null one falls back to the call without it. Both still build the service from
        // session.token().
        if (authManager != null) {
            val service = serviceFactory.retrofitService(session.token())
            response = service.postCheckoutLoanRss(authManager.accessToken, recordId, libraryId, map)
        } else {
            val service = serviceFactory.retrofitService(session.token())
            response = service.postCheckoutLoanRss(recordId, libraryId, map)
        }
        return toLibraryItemWithStats(response)
    }

    override suspend fun deleteAllFavorites(patronId: String): List<FavoriteRecord> {
        val service = serviceFactory.retrofitService(session.token())
        val response = service.deleteAllFavorites(patronId)
        return response.map { it.toStatusModel() }
    }

	override suspend fun deletePatronUserPicture(patronId: String) {
		val service = serviceFactory.getService(session.serverUrl, PicturePatronsService::class.java)
		service.deletePatronUserPicture(patronId)
	}


	override suspend fun deletePurchaseSuggestion(purchaseId: String, recordId: Int): PurchaseSuggestion {
		return serviceFactory.getRetrofitService(session.serverUrl).deletePurchaseSuggestion(purchaseId, recordId).toCatalogItem()
	}

	override suspend fun deleteRecordFromList(userId: String, listId: Int, recordId: Int): ListRecord {
		return serviceFactory.getUserListsService(session.serverUrl).deleteRecordFromList(userId, listId, recordId).toUserListItemModel()
	}

	override suspend fun deleteUserList(userId: String, listId: Int): UserList {
		return serviceFactory.getUserListsService(session.serverUrl).deleteUserList(userId, listId).toShelfCategory()
	}

	override suspend fun sendRecoverPassword(email: String) {
		val response = serviceFactory.getRetrofitService(session.serverUrl).sendRecoverPass(email)
		// A successful response returns without reading the body; only failures throw.
		if (response.isSuccessful.not()) {
			// HTTP 429: the server is rate limiting the requests
			if (response.code() == 429) {
				// The 429 check must come before the generic failure so callers can tell rate
				// limiting apart from other errors.
				throw TooManyRequestException()
			}
			throw ResponseException(response.errorBody()?.string(), response.errorBody()?.string())
		}
	}

	override suspend fun skipResponse(msgId: String) {
		serviceFactory.getSkipResponseService(session.serverUrl).postSkipResponse(msgId)
	}

	override suspend fun updatePatronPassword(user: String, password: String) {
		serviceFactory.getRetrofitService(session.serverUrl).logout(user, password)
	}

	override suspend fun getRssItem(id: String, pageCount: Int, pageSize: Int): List<PlaylistItem> {
		// Items with an empty rhId are dropped before mapping, and each remaining item is tagged
		// with the playlist id it was fetched for.
		return serviceFactory.getRetrofitService(session.serverUrl).getRssItems(id, pageCount, pageSize).items.filter { it.rhId.isNotEmpty() }.map { it.toPlaylistItem(id) }
	}

	override suspend fun forwardInvitation(id: Int): Boolean {
		// Only a positive invitationId counts as success; zero or a negative id yields false.
		return serviceFactory.getRetrofitService(session.serverUrl).forwardInvitation(id).invitationId > 0
	}

	override suspend fun unFollowAuthors(user: String, authorIds: List<String>): List<AuthorProfile> {
		return serviceFactory.getFollowService(session.serverUrl).postUnFollowAuthor(user, authorIds).map { it.toAuthorProfile() }
	}

	override suspend fun addRecordToList(user: String, listId: Int, recordId: String): ListRecord {
		// The record id travels in the request body under the key "resourceId", not in the path.
		val params = hashMapOf("resourceId" to recordId)
		return serviceFactory.getUserListsService(session.serverUrl).postRecordToList(user, listId, params).toUserListItemModel()
	}

	override suspend fun getActivatedDevices(user: String): List<Device> {
		return serviceFactory.getActivationService(session.serverUrl).getActivatedDevices(user).map { it.toSearchItem() }
	}

	override suspend fun getAnnotationsFromBookId(user: String,lib: String, rh: String): List<AnnotationEntry> {
		// Unlike the other calls, this service is obtained without session.serverUrl.
		return serviceFactory.getPartnerLibraryService().getAnnotationsFromBookId(user, lib, rh).map { it.toAnnotationDomain() }
	}

	override suspend fun getBadges(user: String): List<BookItem> {
		val response = serviceFactory.getRetrofitService(session.serverUrl).getBadges(user)
		return response.map { it.toDomainBook() }
	}

	override suspend fun getBookClubCarousel(user: String): List<BookClubCarousel> {
		return serviceFactory.getBookClubService(session.serverUrl).getBookClubCarousel(user)
	}

  override suspend fun getBookClubUrl(
      userId: String,
      shortName: String,
  ): String {
    // A missing body yields an empty string, not an exception, so callers cannot tell it apart
    // from an empty URL.
    return serviceFactory.bookClubService(session.baseUrl())
        .getBookClubUrl(userId, shortName).body()?.string().orEmpty()
  }
  override suspend fun getCareerPlanHistory(): List<CareerPlanHistoryItem> {
    return serviceFactory.careerPlanService(session.baseUrl()).getCareerPlanHistory().toCareerPlanHistory()
  }
  override suspend fun getCarrousel(external_user_id: String, carrusel: String): List<Carrousel> {
    val response = serviceFactory.retrofitService(session.baseUrl()).getCarrousel(
      external_user_id = external_user_id,
      carrusel = carrusel,
    )
    // Keep the raw catalog response as JSON
    val serializedResponse = Gson().toJson(response)
    session.saveString("CatalogResponse", serializedResponse)
    // The response is saved before mapping, so a mapping failure still leaves this call's response
    // stored. Each call overwrites the previous value under the same key.
    return response.map { it.toDomain() }
  }
  override suspend fun getCertificateSigned(courseID: String): String {
    val resp = serviceFactory.historyService(session.baseUrl()).getCertificateSigned(courseID)
    // Only a missing body raises an error. A present but empty body returns an empty string.
    if (resp.body() != null) {
      return resp.body()?.string() ?: ""
    } else {
      throw ResponseException(resp.raw())
    }
  }
  /**
   * Only a ResponseException with status 404 becomes null. Any other failure, including other HTTP
   * errors, reaches the caller unchanged.
   */
  override suspend fun getCurrentCareerPlan(): CareerPlan? {
    return try {
      serviceFactory.careerPlanService(session.baseUrl()).getCurrentCareerPlan().toCareerPlan()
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
    return serviceFactory.retrofitService(session.baseUrl())
        .getFavorites(sortBy = sortBy, page = page, pageSize = pageSize).toShelfModel()
  }
  override suspend fun getJalroDex(external_user_id: String): List<AuthorProfile> {
    val response = serviceFactory.followService(session.baseUrl()).getJalroDex(external_user_id)
    return response.map { it.toAuthorProfile() }
  }
  override suspend fun getInvitations(): List<Invitation> {
    val response = serviceFactory.retrofitService(session.baseUrl()).getInvitations()
    return response.map { it.toInvitation() }
  }
  override suspend fun getLastReading(
      externalUserId: String,
      externalReferenceId: String,
      formatReference: List<String>,
  ): List<LocalBookmark> {
    // This is the only call here whose service is built without session.baseUrl().
    return (
        serviceFactory.partnerLibraryService()
            .getLastReading(externalUserId, externalReferenceId, formatReference)
    ).filterNotNull().map { it.toLocalBookmark() }
  }
  override suspend fun getList(listId: Int): UserList {
    return serviceFactory.userListsService(session.baseUrl()).getList(listId).toShelfCategory()
  }
  override suspend fun getProgress(
      page: Int,
      pageSize: Int,
  ): HashMap<String, Float> {
    val itemsProgress = HashMap<String, Float>()
    val lastProgress = serviceFactory.historyService(session.baseUrl()).getProgress(page, pageSize)
    // If an id appears twice, the later entry's progress wins. An empty page yields an empty map.
    lastProgress.forEach {
      itemsProgress[it.id] = it.progress
    }
    return itemsProgress
  }

    /**
     * Null entries in the response are dropped before mapping. Each remaining item is tagged with
     * the requested recordId and origin, not with values taken from the response.
     */
    override suspend fun getRecordMediaInfo(
        recordId: String,
        format: String,
        origin: String,
    ): List<RecordMediaInfo> =
        serviceFactory.retrofitService(session.getBaseUrl())
            .getRecordMediaInfo(recordId, format, origin)
            .filterNotNull().map { it.toRecordItem(recordId, origin) }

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

    override suspend fun getUserGroups(userId: String): UserGroups =
        serviceFactory.userGroupsService(session.getBaseUrl())
            .getUserGroups(userId = userId)
            .toSectionGroup()

    override suspend fun getRanking(bibliotecaCodigo: String): HashMap<String, RankingList?> {
        // Every key is always present, and a period missing from the response maps to a null value
        // rather than being left out. All four periods resolve users through the same shared
        // usersMap.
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
     * The mapped picture gets the requested userId, not one read from the response.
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

    override suspend fun getUserInfo(token: String): UserInfo =
        serviceFactory.patronsService(session.getBaseUrl()).getUserInfo(token).toUserInfo()

    override suspend fun getUserLists(userId: String?, from: Int, size: Int): List<UserList> =
        serviceFactory.userListsService(session.getBaseUrl())
            .getUserLists(userId, from, size)
            .map { it.toShelfCategory() }

    override suspend fun getAudioStatistics(userId: String?): Statistics =
        serviceFactory.statisticsService(session.getBaseUrl())
            .getStatisticsAudio(userId)
            .toStatistics(StatisticsType.AUDIO)

    override suspend fun getUserHistoryList(from: Int, size: Int): List<RecordHistory> =
        serviceFactory.historyService(session.getBaseUrl())
            .getUserHistoryList(from, size)
            .toRecordHistoryList()

    override suspend fun getLearningExperiencesAssociated(
        userId: String?,
        expId: String
    ): List<CatalogRecord> {
        // Both values are interpolated as they are, so a null userId becomes the literal text
        // "null" inside the query.
        var  query = "learningExperienceAssociatedNinfs_ss:${expId} AND " +
                "learningExperienceAssociatedUserIds_ss:${userId}"
        // The arguments 10, 0 and true are fixed, so callers cannot change them.
        return serviceFactory.retrofitService(session.getBaseUrl())
            .getLearningExperiencesAssociated(10, 0, true, query)
            .map { it.toRecordDetails() }
    }

    override suspend fun getPurchaseSuggestions(userId: String?): List<PurchaseSuggestion> =
        serviceFactory.retrofitService(session.getBaseUrl())
            .getPurchaseSuggestions(userId).map { it.toCatalogItem() }

    override suspend fun getHolds(page: Int?, pageSize: Int?): List<Hold> =
        serviceFactory.holdService(session.token)
            .getHolds(session.patronId, page, pageSize).map { toPhysicalRecord(it!!) }

    override suspend fun cancelHolds(holdId: String): Hold =
        toPhysicalRecord(serviceFactory.holdService(session.token).cancelHold(holdId))

    override suspend fun deleteBookmark(baseUrl: String, bookmark: Bookmark): Bookmark {
        // Uses the caller's base URL rather than anything from the session.
        return toBookmarkModel(
            serviceFactory.mediaService(baseUrl).deleteBookmarkMedia(
                bookmark.recordId, bookmark.id
            )
        )
    }

    override suspend fun postNotificationRead(ids: List<String>): Boolean {
        val service = serviceFactory.notificationsService(session.token)
        return service.postNotificationRead(session.patronId, Gson().toJsonTree(ids) as JsonArray)
    }

    override suspend fun checkoutLoan(recordId: String, issueDate: String?, from: String): CheckoutLoan {
        val tokenResponse = session.tokenResponse
        val params = HashMap<String, String>().apply {
            // Leaves issueDate out entirely when it is null or empty, rather than sending a blank
            // value.
            if (!issueDate.isNullOrEmpty()) {
                put("issueDate", issueDate)
            }
            put("patronId", session.patronId)
            put("from", from)
        }

        return toLibraryItemWithStats(
            if (tokenResponse != null) {
                serviceFactory.retrofitService(session.token)
                    .postCheckoutLoan(tokenResponse.accessToken, recordId, params)
            } else {
                serviceFactory.retrofitService(session.token)
                    .postCheckoutLoan(recordId, params)
            }
        )
    }

    override suspend fun deleteFavorite(recordId: String, favoriteId: String): List<FavoriteRecord> {
        return serviceFactory.retrofitService(session.token)
            .deleteFavoriteRecord(recordId, favoriteId).map { toStatusModel(it) }
    }

    override suspend fun sendInvitations(guestEmails: List<String>): List<InvitationModel> {
        val response = serviceFactory.retrofitService(session.token)
            .sendInvitation(GuestEmailsRequest(guestEmails))
        val invitationsOk = response.invitationsOk
        // Succeeds only when every guest email was accepted, judged by count alone; otherwise
        // throws with the error list and any partial successes, missing lists becoming empty.
        if (invitationsOk != null && invitationsOk.size == guestEmails.size) {
            return invitationsOk.map { it.toInvitationModel() }
        } else {
            val listError = response.invitationsError
            throw SendInvitationException().apply {
                d(listError ?: emptyList())
                c(invitationsOk?.map { it.toInvitationModel() } ?: emptyList())
            }
        }
    }

    override suspend fun getPersonalChallengesActive() = toChallengesActive(
        serviceFactory.challengesService(session.token).getPersonalChallenges()
    )

    override suspend fun logout() {
        return serviceFactory.retrofitService(session.token).logout()
    }

    override suspend fun getNotificationsUnread(): List<Notification> =
        serviceFactory.notificationsService(session.token)
            .getNotificationUnreadList(session.patronId).map { it.toNotificationSummary() }

    override suspend fun getClientLibraries(patronId: String): List<ClientLibrary> {
        // Called without the session token.
        return serviceFactory.retrofitService()
            .getClientLibrariesFilter(patronId).map {
                toClientLibrary(it)
            }
    }

    override suspend fun postLastListening(patronId: String, lastListening: LastListening): LastListening {
        // Null when no server config is set; that null is passed straight on to the service
        // factory.
        val baseUrl = session.serverConfig?.url
        return serviceFactory.nubePlayerService(baseUrl)
            .postLastListening(patronId, lastListening.toProgressEvent()).toLocalProgress().copy(
                recordId = lastListening.recordId
            )
    }

    override suspend fun addMonthChallenge(goal: Int, replace: Boolean): MonthChallenge {
        // replace selects putMonthChallenges over postMonthChallenges; both send the same goal
        // body.
        val response = if (!replace) {
            serviceFactory.challengesService(session.getServer())
                .postMonthChallenges(mapOf("goal" to goal))
        } else {
            serviceFactory.challengesService(session.getServer())
                .putMonthChallenges(mapOf("goal" to goal))
        }
        return response.toMonthChallenge()
    }

    override suspend fun notifyValidateCode(code: String) {
        serviceFactory.retrofitService(session.getServer()).notifyValidateCode(code)
    }

    // page and size are not sent; the service returns the whole list for the patron.
    override suspend fun getNotifications(page: Int, size: Int): List<Notification> {
        return serviceFactory.notificationsService(session.getServer())
            .getNotificationList(session.getPatronId())
            .map { it.toNotificationSummary() }
    }

    override suspend fun postResponse(userId: String, answers: List<OnboardingResponse>) {
        serviceFactory.onboardingService(session.getServer())
            .postResponse(userId, answers.map { it.toSimpleBadge() })
    }

    override suspend fun getFindAwayDataInfo(recordId: String): Playlist? {
        // This service takes no server argument, and a null response gives a null Playlist.
        return serviceFactory.findAwayService()
            .getFindAwayResources(
                recordId = recordId,
            )?.toCheckoutItem()
    }

    override suspend fun getBookClubConfiguration(id: String) =
        serviceFactory.bookClubService(session.getServer())
            .getConfigurationBookClub(id)
                .toBookClubConfiguration()

    override suspend fun postFollowUserList(userId: String, listId: Int): UserList {
        val response = serviceFactory.followService(session.getServer())
            .postFollowUserList(userId, listId)
        return response.getUserList().toShelfCategory()
    }

    override suspend fun postAnnotation(
        annotation: Annotation,
        userId: String,
        token: String
    ): Boolean {
        val body = annotation.toAnnotationModel(
            userId = userId,
            token = token
        )
        val response = serviceFactory.partnerLibraryService().postAnnotation(body)
        // A non-success response gives false rather than throwing.
        return response.isSuccessful
    }

    override suspend fun getFooter2(id: String): List<FooterResponse> {
        return serviceFactory.retrofitService(session.getServer()).getFooter(id)
    }

    override suspend fun getConfigurationByUrl(
        path: String,
        sessionId: String?,
        baseUrl: String
    ): Configuration2 {
        // A null or empty sessionId selects the sessionless endpoint. Both branches use the given
        // baseUrl, not the session server.
        val service = if (sessionId.isNullOrEmpty()) {
            serviceFactory.retrofitService(baseUrl).getConfiguration(path)
        } else {
            serviceFactory.retrofitService(baseUrl).getConfigurationWithSessions(path, sessionId)
        }
        return service.toConfiguration()
    }

    override suspend fun getRecordInfo(recordID: String, issueDate: String?): RecordBookInfo {
        val queryParams = HashMap<String, String>()
        // issueDate is sent only when it is non-null and non-empty; otherwise the query map stays
        // empty.
        if (!issueDate.isNullOrEmpty()) {
            queryParams["issueDate"]= issueDate
        }
        return serviceFactory.retrofitService(session.getServer())
            .getRecordInfo(recordID, queryParams).toRecordDetail(recordID)
    }

    override suspend fun getLastListening(
        userId: String,
        patronId: String,
        id: String
    ): RecordProgress {
        // This resolves against the account's server, not session.getServer(); a null account
        // passes null as the server.
        val service =
            serviceFactory.nubePlayerService(session.getAccount()?.getServer())
        // The returned progress always carries the caller's id as recordId, whatever record id the
        // mapped response holds.
        return service.getLastListening(patronId, userId).toLocalProgress().copy(recordId = id)
    }

    override suspend fun postLastUses2(progress: RecordProgress) {
        // An empty partner record id means no request is made at all.
        if (progress.getPartnerRecordId().isNotEmpty()) {
            serviceFactory.partnerLibraryService().postLastUses(progress.toBookEntityFromLocal())
        }
    }

    override suspend fun postTermsAccepted(accepted: Boolean, userId: String) {
        val body = FormBodyBuilder()
        body.put("termsAccepted", accepted)
        serviceFactory.userService(session.getServer()).postUserInfo(
            accountId = userId,
            body = body
        )
    }

    override suspend fun postLocale(locale: String) {
        val body = FormBodyBuilder()
        body.put("locale", locale)
        // The locale is always posted for the session's patron, unlike postTermsAccepted, which
        // takes the account id from the caller.
        serviceFactory.userService(session.getServer()).postUserInfo(
            accountId = session.getPatronId(),
            body = body
        )
    }

    override suspend fun postLastMedia(progress: RecordProgress) {
        serviceFactory.nubePlayerService(session.getAccount()?.getServer()).putLastMedia(
            recordID = progress.getRecordId(),
            format = progress.getFormat(),
            record = progress.toProgressRecord()
        )
    }

    override suspend fun addDailyChallenge(goal: Int, replace: Boolean): DailyChallenge {
        // replace selects putDailyChallenges over postDailyChallenges; both send the same goal
        // body.
        val response = if (!replace) {
            serviceFactory.challengesService(session.getServer())
                .postDailyChallenges(mapOf("goal" to goal))
        } else {
            serviceFactory.challengesService(session.getServer())
                .putDailyChallenges(mapOf("goal" to goal))
        }
        return response.toDailyChallenge()
    }

    override suspend fun getConfiguration(locale: String, session: String): Configuration {
        val data = if (session.isNotEmpty()) serviceFactory.getRetrofitService(this@RetrofitDataSource.session.token).getConfigurationWithSessions(locale, session) else serviceFactory.getRetrofitService(this@RetrofitDataSource.session.token).getConfiguration(locale)
        // The raw response is saved before mapping, so settings hold the unmapped data.
        this@RetrofitDataSource.session.saveConfiguration(data)
        return data.toConfiguration()
    }

    override suspend fun getConsumptionTime(recordIdList: List<String>, since: Long): HashMap<String, Long?> {
        val hashHapTime = hashMapOf<String, Long?>()

        val data = serviceFactory.getHistoryService(session.token).getConsumptionTime(session.userId, since, Gson().toJsonTree(recordIdList) as JsonArray)

        // map is used only for its side effect. If recordIds repeat, the later entry overwrites
        // the earlier time.
        data.map { hashHapTime.put(it.recordId, it.time) }

        return hashHapTime
    }

    /**
     * A null body yields an empty string rather than an error.
     */
    override suspend fun getSectionBookClubUrl(sectionReference: String, languageUrl: String): String =
        serviceFactory.getBookClubService(session.token).getSectionUrl(sectionReference, languageUrl).body()?.string().orEmpty()

    override suspend fun registerDevice(device: RegistrationDevice) {
        serviceFactory.getDeviceService().postRegistrationDevice(device.toLibraryItem())
    }

    override suspend fun getExternalLoginUrl(libraryId: String, externalAuthority: String, callbackUrl: String, redirectUrl: String): String {
        // externalAuthority is passed where other calls pass the session token. A null body throws
        // instead of yielding an empty string.
        val response = serviceFactory.getRetrofitService(externalAuthority).getExternalLoginUrl(libraryId, callbackUrl, redirectUrl)
        return response.body()?.string() ?: throw ResponseException(response.raw())
    }

    override suspend fun getEbookStatistics(reference: String): EbookStatistics {
        val data = serviceFactory.getStatisticsService(session.token).getStatisticsEbook(reference)
        return data.toEbookStatistics()
    }

    override suspend fun sendBookmark(url: String, bookmark: Bookmark): Bookmark {
        val response = serviceFactory.getMediaService(url).postBookmarkMedia(bookmark.mediaId, bookmark.toLoanRecord())
        return response.toBookmarkModel()
    }

    override suspend fun getOnboardingResponse(loanId: String): List<OnboardingResponse> =
        serviceFactory.getOnboardingService(session.token)
            .getResponse(loanId).map { it.toBadgeModel() }

    /**
     * Returns only true. A failed response throws ResponseException and never returns false.
     */
    override suspend fun deletePersonalChallenge(daily: Boolean): Boolean {
        val request = serviceFactory.getChallengesService(session.token)
        val response = if (daily) request.deleteDailyChallenge()
        else request.deleteMonthlyChallenge()
        if (response.isSuccessful) {
            return true
        } else {
            throw ResponseException(
                response.errorBody()?.toString().orEmpty(),
                response.errorBody()?.toString().orEmpty()
            )
        }
    }

    override suspend fun unFollowAllAuthors(libraryPath: String): List<AuthorProfile> {
        val followService = serviceFactory.getFollowService(session.token)
        val response = followService.postUnFollowAllAuthors(libraryPath)

        return response.map { it.toCoverModel() }
    }

    override suspend fun getBookClubUrl(token: String): String =
        serviceFactory.getBookClubService(session.token).getBookClubUrl(token).body()?.string().orEmpty()

}
