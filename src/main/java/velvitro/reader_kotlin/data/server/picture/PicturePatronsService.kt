/*
 * Retrofit contract for a patron's profile picture: the upload sends the image as a single
 * multipart part and returns an RxJava Single, while removal is a suspend DELETE on the same path
 * with no result.
 */
package velvitro.reader_kotlin.data.server.picture

import app.library.model.GetUserPictureResponse as PatronPictureResponse
import okhttp3.MultipartBody
import retrofit2.http.DELETE
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import rx.Single

interface PicturePatronsService {

    @Multipart
    @POST("/opac/api/v2/patrons/{userId}/picture")
    fun postPatronUserPicture(
        @Path("userId") userId: String?,
        @Part pic: MultipartBody.Part
    ): Single<PatronPictureResponse?>

    @DELETE("/opac/api/v2/patrons/{userId}/picture")
    suspend fun deletePatronUserPicture(
        @Path("userId") userId: String?
    )

}
