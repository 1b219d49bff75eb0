package app.datasource

import adapters.toBookClubConfiguration
import adapters.toConfiguration
import app.library.model.FooterResponse
import app.loans.Annotation
import app.loans.Playlist
import app.loans.RecordBookInfo
import app.loans.RecordProgress
import app.model.Notification
import app.onboarding.model.OnboardingResponse
import app.config.Configuration2
import challenges.DailyChallenge
import challenges.MonthChallenge
import converters.toDailyChallenge
import converters.toMonthChallenge
import app.data.DataSource
import follow.UserList
import javax.inject.Inject
import mappers.toAnnotationModel
import mappers.toBookEntityFromLocal
import mappers.toCheckoutItem
import mappers.toLocalProgress
import mappers.toNotificationSummary
import mappers.toProgressRecord
import mappers.toRecordDetail
import mappers.toShelfCategory
import mappers.toSimpleBadge
import network.ServiceFactory
import request.FormBodyBuilder
import settings.LibrarySettings

/**
 * Each call looks up the server from the session when it runs, so a server change applies from the
 * next call on.
 */
class RetrofitDataSource @Inject constructor(
    private val serviceFactory: ServiceFactory,
    private val session: LibrarySettings,
) : DataSource {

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
}
