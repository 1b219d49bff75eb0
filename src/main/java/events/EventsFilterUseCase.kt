package events

import velvitro.reader.domain.events.Event

/**
 * The events the patron has not seen yet, among the given ones.
 */
class EventsFilterUseCase(private val eventsCacheUseCase: EventsCacheUseCase) {

    operator fun invoke(events: List<Event>): List<Event> {
        val seen = eventsCacheUseCase.seen().toSet()
        return events.filter { it.id !in seen }
    }
}
