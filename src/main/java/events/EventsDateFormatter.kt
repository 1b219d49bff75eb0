package events

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The texts of an event's dates: its day, as the list's headers show it, and its time.
 */
class EventsDateFormatter {

    fun day(date: Date): String = SimpleDateFormat("EEEE, d MMMM", Locale.getDefault()).format(date)

    fun time(date: Date): String = DateFormat.getTimeInstance(DateFormat.SHORT).format(date)
}
