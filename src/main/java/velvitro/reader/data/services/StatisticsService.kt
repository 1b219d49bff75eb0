/*
 * Posts offline playback events and fetches per-user usage statistics under
 * /Admin/rest/v1/StatisticsExternal. The POSTs return Response<Unit>, so the caller checks the
 * status and no body is decoded. The GETs decode a model and throw on a non-2xx status.
 */
package velvitro.reader.data.services

import statistics.AudioEventsOfflineRequest
import statistics.EbookEventsOfflineRequest
import statistics.EbookStatisticsResponse
import statistics.StatisticsResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface StatisticsService {

    /** Stadistics */
    @POST("/Admin/rest/v1/StatisticsExternal/readings/stats_offline")
    suspend fun postEBookEventsOffLine(@Body eBookRequest: EbookEventsOfflineRequest): Response<Unit>

    /**
     * The audio and video calls send the same AudioEventsOfflineRequest type and differ only in
     * path.
     */
    @POST("/Admin/rest/v1/StatisticsExternal/audio/stats_offline")
    suspend fun postAudioEventsOffLine(@Body audioRequest: AudioEventsOfflineRequest): Response<Unit>

    @POST("/Admin/rest/v1/StatisticsExternal/video/stats_offline")
    suspend fun postVideoEventsOffLine(@Body audioRequest: AudioEventsOfflineRequest): Response<Unit>

    /** Stadistics */
    @GET("/Admin/rest/v1/StatisticsExternal/scorm/stats")
    suspend fun getStatisticsScorm(@Query("user") user: String): StatisticsResponse

    /**
     * Only reading statistics decode into EbookStatisticsResponse; the other three share
     * StatisticsResponse.
     */
    @GET("/Admin/rest/v1/StatisticsExternal/readings/stats")
    suspend fun getStatisticsEbook(@Query("user") user: String): EbookStatisticsResponse

    @GET("/Admin/rest/v1/StatisticsExternal/audio/stats")
    suspend fun getStatisticsAudio(@Query("user") user: String): StatisticsResponse

    @GET("/Admin/rest/v1/StatisticsExternal/video/stats")
    suspend fun getStatisticsVideo(@Query("user") user: String): StatisticsResponse
}
