/*
 * A mutable plain class for a repeating event, compared by reference.
 */
package app.model

class RecurringEvent(
    var code: Int = 0,
    var title: String = "",
    var enabled: Boolean = false,
    var timestamp: Long = 0,
    var repeat: String = "",
    var eventId: String = ""

)
