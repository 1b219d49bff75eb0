/*
 * Retrofit calls for book club login links, carousel items and configuration, each keyed by a
 * patron id. The three login calls share one path and differ only in their query parameters. They
 * return the raw Response, so callers read the body and status themselves.
 */
package velvitro.reader.data.services

import bookclub.BookClubConfiguration
import bookclub.BookClubItem
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BookClubService {

    @GET(value = "/opac/api/v2/login/bookclub")
    suspend fun getBookClubUrl(
        @Query(value = "patronId")
        patronId: String,
        @Query(value = "clubId")
        clubId: String
    ): Response<ResponseBody>

    /**
     * Same path as above but without clubId, so only patronId is sent.
     */
    @GET(value = "/opac/api/v2/login/bookclub")
    suspend fun getBookClubUrl(
        @Query(value = "patronId")
        patronId: String
    ): Response<ResponseBody>

    @GET(value = "/opac/api/v2/login/bookclub")
    suspend fun getSectionUrl(
        @Query(value = "section")
        section: String,
        @Query(value = "patronId")
        patronId: String
    ): Response<ResponseBody>

    /**
     * Here the patron id goes in the path, not the query.
     */
    @GET(value = "/opac/api/v2/patrons/{patronID}/experiences")
    suspend fun getBookClubCarousel(
        @Path(value = "patronID")
        patronId: String
    ): List<BookClubItem>

    @GET(value = "/opac/api/v2/ole-configuration")
    suspend fun getConfigurationBookClub(
        @Query(value = "patronId")
        patronId: String
    ): BookClubConfiguration
}
