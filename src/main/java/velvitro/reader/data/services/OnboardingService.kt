/*
 * Retrofit calls for a patron's onboarding answers: read them, post a list to the policy path, or
 * skip. Both POSTs return Response<Unit>, so callers check the status themselves.
 */
package velvitro.reader.data.services

import app.library.model.OnboardingResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface OnboardingService {
    @GET(value = "/opac/api/v2/patrons/{userId}/responses")
    suspend fun getResponse(
        @Path(value = "userId")
        userId: String
    ): List<OnboardingResponse>

    @POST(value = "/opac/api/v2/patrons/{userId}/responses/policy")
    suspend fun postResponse(
        @Path(value = "userId")
        userId: String,
        @Body
        body: List<OnboardingResponse>
    ): Response<Unit>

    /**
     * Skip sends no body.
     */
    @POST(value = "/opac/api/v2/patrons/{userId}/responses/skip")
    suspend fun postSkipResponse(
        @Path(value = "userId")
        userId: String
    ): Response<Unit>
}
