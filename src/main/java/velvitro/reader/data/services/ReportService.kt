package velvitro.reader.data.services

import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

/** The library's server: an issue a patron reports about a title. */
interface ReportService {

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/report")
    suspend fun reportIssue(
        @Path("recordId") recordId: String,
        @Field("patronId") patronId: String,
        @Field("comment") comment: String
    ): ResponseBody
}
