package velvitro.reader.data.services

import request.FormBodyBuilder

import app.library.model.LoginResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PatronsService {

    /**
     * User info comes back as a LoginResponse.
     */
    @GET(value = "/opac/api/v2/patrons/{userId}")
    suspend fun getUserInfo(
        @Path(value = "userId")
        userId: String
    ): LoginResponse

    /**
     * Both methods post a FormBodyBuilder body (written as a JSON object) to the same config path; only the body contents differ.
     */
    @POST(value = "/opac/api/v2/patrons/{userId}/config")
    suspend fun postUserInfo(
        @Path(value = "userId")
        userId: String,
        @Body
        formBodyBuilder: FormBodyBuilder
    )

    @POST(value = "/opac/api/v2/patrons/{userId}/config")
    suspend fun postPatronsAutoAcceptHold(
        @Path(value = "userId")
        userId: String,
        @Body
        formBodyBuilder: FormBodyBuilder
    )
}
