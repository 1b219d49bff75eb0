/*
 * Retrofit interface for reading challenges and managing personal daily and monthly goals.
 * Patron-scoped calls put the patron id in the path and return untyped bodies; the admin-defined
 * and personal calls take no patron parameter. Daily and monthly goals each have POST to create,
 * PUT to change and DELETE to remove, and their bodies are string-to-int maps.
 */
package velvitro.reader.data.services

import app.library.model.PostChallengeBodyRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import challenges.ActiveChallenges
import challenges.ChallengeHistory
import challenges.DailyChallenge
import challenges.MonthlyChallenge
import challenges.PersonalChallenges

interface ChallengesService {

    @GET(value = "/opac/api/v2/patrons/{patronID}/challenges")
    suspend fun getChallenges(
        @Path(value = "patronID")
        patronID: String
    ): Any

    @POST(value = "/opac/api/v2/patrons/{patronID}/challenges")
    suspend fun postAddChallenge(
        @Path(value = "patronID")
        patronID: String,
        @Body
        changeStatusRequest: PostChallengeBodyRequest
    ): Any

    /**
     * A null page or pageSize drops that query parameter, because Retrofit omits null query
     * values.
     */
    @GET(value = "/opac/api/v2/challenges/admin-defined/history")
    suspend fun getHistoryChallenges(
        @Query(value = "page")
        page: Int?,
        @Query(value = "pageSize")
        pageSize: Int?
    ): ChallengeHistory

    @GET(value = "/opac/api/v2/challenges/admin-defined/active")
    suspend fun getActiveChallenges(): ActiveChallenges

    @GET(value = "/opac/api/v2/challenges/personal/active")
    suspend fun getPersonalChallenges(): PersonalChallenges

    /**
     * Returns Response<Unit> so callers can check the status of a delete that has no body.
     */
    @DELETE(value = "/opac/api/v2/challenges/personal/daily")
    suspend fun deleteDailyChallenge(): Response<Unit>

    /**
     * The map is serialized by the configured converter; this interface doesn't fix which keys it
     * holds.
     */
    @POST(value = "/opac/api/v2/challenges/personal/daily")
    suspend fun postDailyChallenges(
        @Body
        body: Map<String, Int>
    ): DailyChallenge

    @PUT(value = "/opac/api/v2/challenges/personal/daily")
    suspend fun putDailyChallenges(
        @Body
        body: Map<String, Int>
    ): DailyChallenge

    /**
     * Mirrors the daily delete for the monthly goal.
     */
    @DELETE(value = "/opac/api/v2/challenges/personal/monthly")
    suspend fun deleteMonthlyChallenge(): Response<Unit>

    @POST(value = "/opac/api/v2/challenges/personal/monthly")
    suspend fun postMonthChallenges(
        @Body
        body: Map<String, Int>
    ): MonthlyChallenge

    @PUT(value = "/opac/api/v2/challenges/personal/monthly")
    suspend fun putMonthChallenges(
        @Body
        body: Map<String, Int>
    ): MonthlyChallenge
}
