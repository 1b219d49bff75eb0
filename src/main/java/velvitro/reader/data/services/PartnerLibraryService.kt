/*
 * Retrofit calls for annotations, last reading positions and device registration. Annotations are
 * listed by library, user and book, then created, changed or deleted by id. Last readings are read
 * for several books at once and posted one at a time.
 */
package velvitro.reader.data.services

import app.library.model.AnnotationResponse
import app.library.model.LastReading
import app.library.model.RegistrationDeviceEntity

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PartnerLibraryService {

    @GET(value = "/api/v3/libraries/{libraryId}/users/{userId}/books/{resourceId}/annotations")
    suspend fun getAnnotationsFromBookId(
        @Path(value = "libraryId")
        libraryId: String,
        @Path(value = "userId")
        userId: String,
        @Path(value = "resourceId")
        bookId: String
    ): List<AnnotationResponse>

    /**
     * AnnotationResponse serves as the request body for both create and update.
     */
    @POST(value = "/api/v3/annotations")
    suspend fun postAnnotation(
        @Body
        annotationRequest: AnnotationResponse
    ): Response<Unit>

    /**
     * Returns Unit, so any success body is ignored, and an error status raises HttpException from
     * this suspend call.
     */
    @PUT(value = "/api/v3/annotations/{annotationId}")
    suspend fun putAnnotation(
        @Path(value = "annotationId")
        annotationId: String,
        @Body
        annotationRequest: AnnotationResponse
    )

    @DELETE(value = "/api/v3/annotations/{annotationId}")
    suspend fun deleteAnnotation(
        @Path(value = "annotationId")
        annotationId: String
    )

    /**
     * Each id in bookIds is sent as a separate bookIds query parameter.
     */
    @GET(value = "/lastReadings/v3/{libraryId}/{userId}")
    suspend fun getLastReading(
        @Path(value = "libraryId")
        libraryId: String,
        @Path(value = "userId")
        userId: String,
        @Query(value = "bookIds")
        bookIds: List<String>
    ): List<LastReading>

    @POST(value = "/lastReadings/v3")
    suspend fun postLastUses(
        @Body
        lastUsesRequest: LastReading
    )

    @POST(value = "/api/v2/devices")
    suspend fun postRegistrationDevice(
        @Body
        request: RegistrationDeviceEntity
    )
}
