/*
 * Retrofit calls for a media item's saved playback position and its cue bookmarks. The paths have
 * no leading slash, so Retrofit resolves them against the base URL's path, not its root. A
 * position is read with GET, created with POST and changed with PUT by positionId.
 */
package velvitro.reader.data.services

import app.library.model.BookmarkRequest
import app.library.model.ChapterMarker
import app.library.model.LastListening as LastPosition

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MediaService {

    @GET(value = "media/{mediaId}/position")
    suspend fun getLastMedia(
        @Path(value = "mediaId")
        mediaId: String,
        @Query(value = "userId")
        userId: String
    ): LastPosition

    /**
     * userId travels as a query parameter while the position goes in the body.
     */
    @POST(value = "media/{mediaId}/position")
    suspend fun postLastMedia(
        @Path(value = "mediaId")
        mediaId: String,
        @Query(value = "userId")
        userId: String,
        @Body
        lastPosition: LastPosition
    ): LastPosition

    /**
     * No userId is sent; positionId alone picks the record to change.
     */
    @PUT(value = "media/{mediaId}/position/{positionId}")
    suspend fun putLastMedia(
        @Path(value = "mediaId")
        mediaId: String,
        @Path(value = "positionId")
        positionId: String,
        @Body
        lastPosition: LastPosition
    ): LastPosition

    @GET(value = "media/{mediaId}/cue")
    suspend fun getBookmarkMedia(
        @Path(value = "mediaId")
        mediaId: String,
        @Query(value = "userId")
        userId: String
    ): List<ChapterMarker>

    @POST(value = "media/{mediaId}/cue")
    suspend fun postBookmarkMedia(
        @Path(value = "mediaId")
        mediaId: String,
        @Body
        bookmarkRequest: BookmarkRequest
    ): ChapterMarker

    /**
     * Uses POST despite its name; both ids go in the path and no body is sent.
     */
    @POST(value = "media/{mediaId}/cue/{bookmarkId}")
    suspend fun deleteBookmarkMedia(
        @Path(value = "mediaId")
        mediaId: String,
        @Path(value = "bookmarkId")
        bookmarkId: String
    ): ChapterMarker
}
