/*
 * Retrofit calls for one patron's notifications: list all or only unread, mark some as read, and
 * remove some. The mark and remove calls take a JsonArray body and read back a Boolean.
 */
package velvitro.reader.data.services

import com.google.gson.JsonArray

import app.library.model.Notification

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface NotificationsService {

    /**
     * The patron id goes in the path; nothing else is sent.
     */
    @GET(value = "/opac/api/v2/patrons/{userId}/notifications")
    suspend fun getNotificationList(
        @Path(value = "userId")
        userId: String
    ): List<Notification>

    /**
     * Same reply shape as the full list, from the unread sub-path.
     */
    @GET(value = "/opac/api/v2/patrons/{userId}/notifications/unread")
    suspend fun getNotificationUnreadList(
        @Path(value = "userId")
        userId: String
    ): List<Notification>

    /**
     * Sends JsonArray as the body and expects a boolean reply.
     */
    @POST(value = "/opac/api/v2/patrons/{userId}/notifications/read")
    suspend fun postNotificationRead(
        @Path(value = "userId")
        userId: String,
        @Body
        body: JsonArray
    ): Boolean

    /**
     * Sends PUT, not DELETE, to the notifications collection with a JsonArray body.
     */
    @PUT(value = "/opac/api/v2/patrons/{userId}/notifications")
    suspend fun deleteNotifications(
        @Path(value = "userId")
        userId: String,
        @Body
        body: JsonArray
    ): Boolean
}
