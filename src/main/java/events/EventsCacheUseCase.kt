package events

import app.data.UserSettings

/**
 * The ids of the events the patron has seen, kept in the settings.
 */
class EventsCacheUseCase(private val userSettings: UserSettings) {

    fun seen(): List<String> = userSettings.getLastSeenEventIds()

    fun save(ids: List<String>) = userSettings.setLastSeenEventIds(ids)
}
