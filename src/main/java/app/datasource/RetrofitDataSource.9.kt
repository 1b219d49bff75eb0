package app.datasource

import app.config.Configuration
import app.device.RegistrationDevice
import app.loans.Bookmark
import app.mapper.*
import app.model.AuthorProfile
import app.model.EbookStatistics
import app.onboarding.model.OnboardingResponse
import app.service.ServiceFactory
import app.settings.LibrarySettings
import com.google.gson.Gson
import com.google.gson.JsonArray
import velvitro.reader.utils.network.exceptions.ResponseException

internal class RetrofitDataSource(private val serviceFactory: ServiceFactory, private val session: LibrarySettings) : DataSource {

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
