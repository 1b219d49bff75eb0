/*
 * Retrofit interface for a patron's reading history: paged lists, progress, export, consumption
 * time, hiding items and signed certificate links. Calls that return Response<ResponseBody> leave
 * the raw bytes and the status to the caller.
 */
package velvitro.reader.data.services

import com.google.gson.JsonArray
import okhttp3.ResponseBody
import history.ConsumptionTime
import history.ProgressItem
import history.UserHistory

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface HistoryService {
    /**
     * page and size are non-null Ints, so both are always sent.
     */
    @GET(value = "/opac/api/v2/user-history")
    suspend fun getUserHistoryList(
        @Query(value = "page")
        page: Int,
        @Query(value = "size")
        size: Int
    ): UserHistory

    @GET(value = "/opac/api/v2/user-history/progress")
    suspend fun getProgress(
        @Query(value = "page")
        page: Int,
        @Query(value = "size")
        size: Int
    ): List<ProgressItem>

    /**
     * extension is passed through as a query value, and the report comes back unparsed in the
     * body.
     */
    @GET(value = "/opac/api/v2/patrons/{patronId}/user-history/generate-report")
    suspend fun exportHistory(
        @Path(value = "patronId")
        patronId: String,
        @Query(value = "extension")
        extension: String
    ): Response<ResponseBody>

    /**
     * Sent as POST: start goes in the query, JsonArray in the body.
     */
    @POST(value = "/opac/api/v2/patrons/{patronId}/new-consumption-time")
    suspend fun getConsumptionTime(
        @Path(value = "patronId")
        patronID: String,
        @Query(value = "start")
        since: Long,
        @Body
        body: JsonArray
    ): List<ConsumptionTime>

    /**
     * No return type, so any success body is ignored; recordId and type both go in the query.
     */
    @PUT(value = "/opac/api/v2/user-history/hide-item")
    suspend fun putHideItem(
        @Query(value = "recordId")
        recordId: String,
        @Query(value = "type")
        type: String
    )

    /**
     * PUT with no parameters and no body.
     */
    @PUT(value = "/opac/api/v2/user-history/hide-all")
    suspend fun putHideAllItems()

    /**
     * path goes in the query, and the reply stays raw for the caller to read.
     */
    @GET(value = "/opac/api/v2/records/certificate-signed-url")
    suspend fun getCertificateSigned(
        @Query(value = "path")
        path: String
    ): Response<ResponseBody>
}
