/*
 * Retrofit calls for holds: list a patron's holds, place a hold on a record, and cancel one by
 * hold id.
 */
package velvitro.reader.data.services

import app.library.model.HoldResponse
import app.library.model.RequestHoldResponse

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface HoldService {
    /**
     * A null page or pageSize leaves out offset or limit.
     */
    @GET(value = "/opac/api/v2/patrons/{userId}/holds")
    suspend fun getHolds(
        @Path(value = "userId")
        userId: String,
        @Query(value = "offset")
        page: Int?,
        @Query(value = "limit")
        pageSize: Int?
    ): List<HoldResponse>

    /**
     * Each map entry is sent as one form field, so the map's contents decide what the request
     * carries.
     */
    @FormUrlEncoded
    @POST(value = "/opac/api/v2/records/{recordId}/hold")
    suspend fun requestHold(
        @Path(value = "recordId")
        recordId: String,
        @FieldMap
        params: HashMap<String, String>
    ): RequestHoldResponse

    /**
     * Same endpoint as above, but also sends the given token in an OAuth-Token header for this
     * call only.
     */
    @FormUrlEncoded
    @POST(value = "/opac/api/v2/records/{recordId}/hold")
    suspend fun requestHold(
        @Header(value = "OAuth-Token")
        oAuthToken: String,
        @Path(value = "recordId")
        recordId: String,
        @FieldMap
        params: HashMap<String, String>
    ): RequestHoldResponse

    @POST(value = "/opac/api/v2/holds/{holdId}/cancel")
    suspend fun cancelHold(
        @Path(value = "holdId")
        holdId: String
    ): HoldResponse
}
