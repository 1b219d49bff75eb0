/*
 * Retrofit calls for a player's saved listening position and bookmarks on a media item, using
 * relative paths with no leading slash. Only getLastListening sends userId; the POST calls send
 * just their body.
 */
package velvitro.reader.data.services

import app.library.model.BookmarkRequest
import app.library.model.ChapterMarker
import app.library.model.LastListening
import app.library.model.LastListeningRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface NubePlayerService {

    /**
     * recordId fills the mediaId path segment.
     */
    @GET(value = "media/{mediaId}/position")
    suspend fun getLastListening(
        @Path(value = "mediaId")
        recordId: String,
        @Query(value = "userId")
        userId: String
    ): LastListening

    /**
     * Unlike the update, create sends a full LastListening.
     */
    @POST(value = "media/{mediaId}/position")
    suspend fun postLastListening(
        @Path(value = "mediaId")
        recordId: String,
        @Body
        lastListening: LastListening
    ): LastListening

    /**
     * The update takes a LastListeningRequest body but returns a full LastListening.
     */
    @PUT(value = "media/{mediaId}/position/{positionId}")
    suspend fun putLastMedia(
        @Path(value = "mediaId")
        mediaId: String,
        @Path(value = "positionId")
        positionId: String,
        @Body
        lastListeningRequest: LastListeningRequest
    ): LastListening

    @POST(value = "media/{mediaId}/cue")
    suspend fun postBookmark(
        @Path(value = "mediaId")
        recordId: String,
        @Body
        bookmarkRequest: BookmarkRequest
    ): ChapterMarker

    /**
     * Removal is a POST to the bookmark's own path with no body.
     */
    @POST(value = "media/{mediaId}/cue/{bookmarkId}")
    suspend fun deleteBookmark(
        @Path(value = "mediaId")
        recordId: String,
        @Path(value = "bookmarkId")
        bookmarkId: String
    ): ChapterMarker

}
