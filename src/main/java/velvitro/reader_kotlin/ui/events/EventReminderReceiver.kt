/*
 * Posts a high-importance notification when a reminder broadcast arrives, titled with the event's
 * title from EXTRA_TITLE and keyed by EXTRA_ID.
 */
package velvitro.reader_kotlin.ui.events

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import es.velvitro.secdigilib.R

/**
 * Fires an event's reminder (set by events.EventsDetailUseCase): a notification with the event's
 * title.
 */
class EventReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val manager = NotificationManagerCompat.from(context)
        // The channel is created on every broadcast so that it exists before notify. Creating a
        // channel that already exists keeps the existing channel.
        manager.createNotificationChannel(NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_HIGH)
            .setName(context.getString(R.string.EVENTS_TITLE)).build())
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.i_alarm_24)
            .setContentTitle(intent.getStringExtra(EXTRA_TITLE))
            .setContentText(context.getString(R.string.EVENTS_REMINDER_NOTIFICATION))
            .setAutoCancel(true)
            .build()
        // The id's hashCode is used as the notification id, so a second reminder for the same
        // event replaces the first. A missing id gives 0.
        manager.notify(intent.getStringExtra(EXTRA_ID).hashCode(), notification)
    }

    companion object {
        const val EXTRA_ID = "event_id"
        const val EXTRA_TITLE = "event_title"
        private const val CHANNEL = "events"
    }
}
