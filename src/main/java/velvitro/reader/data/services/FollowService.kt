/*
 * Retrofit calls that follow and unfollow authors and user lists for one patron, with the patron
 * id in every path. The single follow and unfollow calls send form fields. The unfollow-all calls
 * send no body and read back a list.
 */
package velvitro.reader.data.services

import follow.FollowedAuthor
import follow.FollowedUserList
import follow.UserListFollow

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FollowService {

    @GET(value = "/opac/api/v2/patrons/{patronId}/authors/followed")
    suspend fun getJalroDex(
        @Path(value = "patronId")
        patronId: String
    ): List<FollowedAuthor>

    @POST(value = "/opac/api/v2/patrons/{patronId}/authors/follow")
    @FormUrlEncoded
    suspend fun postFollowAuthor(
        @Path(value = "patronId")
        patronId: String,
        @Field(value = "author")
        authorName: String
    ): FollowedAuthor

    @POST(value = "/opac/api/v2/patrons/{patronId}/authors/unfollow-all")
    suspend fun postUnFollowAllAuthors(
        @Path(value = "patronId")
        patronId: String
    ): List<FollowedAuthor>

    /**
     * Each string in ids becomes its own author form field, so one request can unfollow several
     * authors.
     */
    @POST(value = "/opac/api/v2/patrons/{patronId}/authors/unfollow")
    @FormUrlEncoded
    suspend fun postUnFollowAuthor(
        @Path(value = "patronId")
        patronId: String,
        @Field(value = "author")
        ids: List<String>
    ): List<FollowedAuthor>

    /**
     * offset and limit take page and pageSize exactly as given; nothing here converts a page
     * number into an offset.
     */
    @GET(value = "/opac/api/v2/patrons/{patronId}/lists/followed")
    suspend fun getFollowedUserList(
        @Path(value = "patronId")
        patronId: String,
        @Query(value = "offset")
        page: Int,
        @Query(value = "limit")
        pageSize: Int
    ): FollowedUserList

    /**
     * listId is an Int here and goes into the form field as text.
     */
    @POST(value = "/opac/api/v2/patrons/{patronId}/lists/follow")
    @FormUrlEncoded
    suspend fun postFollowUserList(
        @Path(value = "patronId")
        patronId: String,
        @Field(value = "listId")
        userListId: Int
    ): UserListFollow

    /**
     * No body is sent; the reply is read as a list of UserListFollow.
     */
    @POST(value = "/opac/api/v2/patrons/{patronId}/lists/unfollow-all")
    suspend fun postUnFollowAllUserList(
        @Path(value = "patronId")
        patronId: String
    ): List<UserListFollow>

    /**
     * Unlike the author unfollow, this sends a single listId, not a list.
     */
    @POST(value = "/opac/api/v2/patrons/{patronId}/lists/unfollow")
    @FormUrlEncoded
    suspend fun postUnFollowUserList(
        @Path(value = "patronId")
        patronId: String,
        @Field(value = "listId")
        userListId: Int
    ): UserListFollow
}
