/*
 * Fetches a book club token by session id, passing awsCookie as a query parameter; the reply stays
 * untyped.
 */
package velvitro.reader.data.services

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BookClubSessionService {

    @GET(value = "/auth/token/{sessionId}")
    suspend fun getTokenBookClub(
        @Path(value = "sessionId")
        sessionId: String,
        @Query(value = "awsCookie")
        awsCookie: String
    ): Any
}
