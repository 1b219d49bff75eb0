package velvitro.reader.domain.events

/**
 * How long before an event its reminder goes off.
 */
enum class ReminderTime {
    MIN10,
    MIN30,
    MIN60
}
