package app.datasource

import body.FormBodyBuilder
import challengemappers.toActiveChallenges
import challengemappers.toChallengesHistory
import challenges.ActiveChallenges
import challenges.ChallengesHistory
import app.loans.Bookmark
import content.ExternalLink
import app.device.Device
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

// Data source that talks to the remote API through the Retrofit services.
class RetrofitDataSource(
    private val serviceFactory: ServiceFactory,
    private val session: LibrarySettings
) : DataSource {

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

}
