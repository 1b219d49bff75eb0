/*
 * Every accessor goes through getService. It builds a new Retrofit instance on each call and has
 * it create the given interface, so each call returns a new service object; nothing is cached.
 * Services built for different servers share the one OkHttp client but no Retrofit state.
 * findAwayService and partnerLibraryService always pass null and so always reach defaultUrl.
 * retrofitService and nubePlayerService accept a nullable url and fall back the same way, while
 * the other accessors pass the caller's url on.
 */
package network

import http.HttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import velvitro.reader.data.services.ActivationService
import velvitro.reader.data.services.BookClubService
import velvitro.reader.data.services.BookClubSessionService
import velvitro.reader.data.services.CareerPlanService
import velvitro.reader.data.services.ChallengesService
import velvitro.reader.data.services.EventsService
import velvitro.reader.data.services.FindAwayService
import velvitro.reader.data.services.FollowService
import velvitro.reader.data.services.HistoryService
import velvitro.reader.data.services.HoldService
import velvitro.reader.data.services.MediaService
import velvitro.reader.data.services.NotificationsService
import velvitro.reader.data.services.NubePlayerService
import velvitro.reader.data.services.OnboardingService
import velvitro.reader.data.services.PartnerLibraryService
import velvitro.reader.data.services.PatronsService
import velvitro.reader.data.services.RetrofitService
import velvitro.reader.data.services.StatisticsService
import velvitro.reader.data.services.UserGroupsService
import velvitro.reader.data.services.UserListsService
import velvitro.reader.review.model.network.ReviewServices
import velvitro.reader.suggestPurchase.model.network.SuggestionService
import velvitro.reader.utils.network.download.DownloadService
import velvitro.reader_kotlin.data.server.picture.PicturePatronsService

/**
 * Builds the Retrofit services for a server: Gson bodies, RxJava 1 calls and the app's OkHttp
 * client. A call that names no server, or a null or empty one, goes to defaultUrl, the server the
 * app starts from (library list and configuration).
 */
class ServiceFactory(private val httpClient: HttpClient, private val defaultUrl: String) {

    /**
     * Can build any Retrofit interface, not only the ones with an accessor below. The url is first
     * normalised by baseUrl. Retrofit throws IllegalArgumentException for a base that is not a
     * valid HTTP URL, and for a service type that is not an interface.
     */
    fun <T> getService(url: String?, service: Class<T>): T =
        Retrofit.Builder()
            .baseUrl(baseUrl(url))
            .client(httpClient.okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(service)

    /**
     * The default null sends a call made without arguments to defaultUrl.
     */
    fun retrofitService(url: String? = null): RetrofitService = getService(url, RetrofitService::class.java)

    fun activationService(url: String): ActivationService = getService(url, ActivationService::class.java)

    fun bookClubService(url: String): BookClubService = getService(url, BookClubService::class.java)

    fun bookClubSessionService(url: String): BookClubSessionService =
        getService(url, BookClubSessionService::class.java)

    fun careerPlanService(url: String): CareerPlanService = getService(url, CareerPlanService::class.java)

    fun challengesService(url: String): ChallengesService = getService(url, ChallengesService::class.java)

    fun eventsService(url: String): EventsService = getService(url, EventsService::class.java)

    /**
     * Takes no url, so this service is always built against defaultUrl.
     */
    fun findAwayService(): FindAwayService = getService(null, FindAwayService::class.java)

    fun followService(url: String): FollowService = getService(url, FollowService::class.java)

    fun historyService(url: String): HistoryService = getService(url, HistoryService::class.java)

    fun holdService(url: String): HoldService = getService(url, HoldService::class.java)

    /**
     * The parameter is normalised by baseUrl like every other url.
     */
    fun mediaService(baseUrl: String): MediaService = getService(baseUrl, MediaService::class.java)

    fun notificationsService(url: String): NotificationsService = getService(url, NotificationsService::class.java)

    /**
     * A null url here falls back to defaultUrl.
     */
    fun nubePlayerService(url: String?): NubePlayerService = getService(url, NubePlayerService::class.java)

    fun onboardingService(url: String): OnboardingService = getService(url, OnboardingService::class.java)

    /**
     * Takes no url, so this service is always built against defaultUrl.
     */
    fun partnerLibraryService(): PartnerLibraryService = getService(null, PartnerLibraryService::class.java)

    fun patronsService(url: String): PatronsService = getService(url, PatronsService::class.java)

    fun statisticsService(url: String): StatisticsService = getService(url, StatisticsService::class.java)

    fun userGroupsService(url: String): UserGroupsService = getService(url, UserGroupsService::class.java)

    fun userListsService(url: String): UserListsService = getService(url, UserListsService::class.java)

    fun picturePatronsService(url: String): PicturePatronsService = getService(url, PicturePatronsService::class.java)

    /**
     * Fully qualified because it shares its simple name with the imported RetrofitService from
     * another package.
     */
    fun serverRetrofitService(url: String): velvitro.reader_kotlin.data.server.RetrofitService =
        getService(url, velvitro.reader_kotlin.data.server.RetrofitService::class.java)

    /**
     * Fully qualified because it shares its simple name with the imported StatisticsService.
     */
    fun readerStatisticsService(url: String): velvitro.reader.statistics.model.network.StatisticsService =
        getService(url, velvitro.reader.statistics.model.network.StatisticsService::class.java)

    fun reviewServices(url: String): ReviewServices = getService(url, ReviewServices::class.java)

    fun suggestionService(url: String): SuggestionService = getService(url, SuggestionService::class.java)

    fun downloadService(url: String): DownloadService = getService(url, DownloadService::class.java)

    // Retrofit resolves the services' relative paths against the base URL's last "/".
    private fun baseUrl(url: String?): String {
        // Only null and "" fall back to defaultUrl. A blank string such as " " is passed on as it
        // is.
        val base = if (url.isNullOrEmpty()) defaultUrl else url
        // Retrofit rejects a base URL whose path does not end in "/". Adding the slash keeps
        // getService from throwing, and makes a base ending in /api resolve records/1 under /api/
        // rather than replacing api.
        return if (base.endsWith("/")) base else "$base/"
    }
}
