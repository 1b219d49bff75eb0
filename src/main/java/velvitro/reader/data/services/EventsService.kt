/*
 * Fetches a patron's calendar events; timezone is marked encoded, so its text is sent without
 * further URL encoding.
 */
package velvitro.reader.data.services

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import events.CalendarEvents

interface EventsService {
    @GET(value = "/opac/api/v2/patrons/{userId}/events")
    suspend fun getCalendar(
        @Path(value = "userId")
        userId: String,
        @Query(value = "timezone", encoded = true)
        timeZone: String
    ): CalendarEvents
}
