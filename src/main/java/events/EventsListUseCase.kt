package events

import app.data.UserSettings
import velvitro.reader.domain.events.Event
import java.net.URLEncoder
import java.util.TimeZone

/**
 * The session patron's coming events, their times in the device's time zone.
 */
class EventsListUseCase(private val repository: EventsRepository, private val userSettings: UserSettings) {

    suspend operator fun invoke(): List<Event> =
        repository.getEvents(userSettings.getUserId(), URLEncoder.encode(TimeZone.getDefault().id, "UTF-8"))
}
