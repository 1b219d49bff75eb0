/*
 * Opens a session by posting a session request to /v4/sessions, and fetches loan resources from
 * whatever URL is passed to getFindAwayResources.
 */
package velvitro.reader.data.services

import app.audiobook.model.LoanResponse as FindAwayResources
import findaway.FindAwaySession
import findaway.FindAwaySessionRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface FindAwayService {
    @POST(value = "/v4/sessions")
    suspend fun getFindAwaySession(
        @Body
        findAwaySession: FindAwaySessionRequest
    ): FindAwaySession

    @GET
    suspend fun getFindAwayResources(@Url url: String): FindAwayResources
}
