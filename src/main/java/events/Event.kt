package events

/** The lists' screens name the one-time event of the app (event.SingleEvent) so. */
typealias Event<T> = event.SingleEvent<T>
