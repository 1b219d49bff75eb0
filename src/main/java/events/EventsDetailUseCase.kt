package events

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import velvitro.reader.domain.events.Event
import velvitro.reader.domain.events.ReminderTime
import velvitro.reader_kotlin.ui.events.EventReminderReceiver

/**
 * The reminders the patron sets on events: an exact alarm the given minutes before the event's
 * start, which EventReminderReceiver turns into a notification; each event's reminder time is
 * kept so that the list shows it.
 */
class EventsDetailUseCase(private val context: Context, private val alarmManager: AlarmManager) {

    private val reminders = context.getSharedPreferences("event_reminders", Context.MODE_PRIVATE)

    /** The event with the reminder set on it, if any. */
    fun withReminder(event: Event): Event =
        event.copy(reminder = reminders.getString(event.id, null)?.let(ReminderTime::valueOf))

    /** Sets the reminder; an event without a start, or whose reminder time is past, gets none. */
    fun addReminder(event: Event, time: ReminderTime) {
        val start = event.startDate?.time ?: return
        val at = start - MINUTES.getValue(time) * 60_000L
        if (at <= System.currentTimeMillis()) return
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, pendingIntent(event))
        reminders.edit().putString(event.id, time.name).apply()
    }

    fun removeReminder(event: Event) {
        alarmManager.cancel(pendingIntent(event))
        reminders.edit().remove(event.id).apply()
    }

    private fun pendingIntent(event: Event): PendingIntent = PendingIntent.getBroadcast(
        context, event.id.hashCode(),
        Intent(context, EventReminderReceiver::class.java)
            .putExtra(EventReminderReceiver.EXTRA_ID, event.id)
            .putExtra(EventReminderReceiver.EXTRA_TITLE, event.title),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    private companion object {
        val MINUTES = mapOf(ReminderTime.MIN10 to 10, ReminderTime.MIN30 to 30, ReminderTime.MIN60 to 60)
    }
}
