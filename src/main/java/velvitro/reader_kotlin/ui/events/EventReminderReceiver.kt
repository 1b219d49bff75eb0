package velvitro.reader_kotlin.ui.events

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import es.velvitro.secdigilib.R

/**
 * Fires an event's reminder (set by events.EventsDetailUseCase): a notification with the event's
 * title.
 */
class EventReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(NotificationChannel(CHANNEL, context.getString(R.string.EVENTS_TITLE), NotificationManager.IMPORTANCE_HIGH))
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.i_alarm_24)
            .setContentTitle(intent.getStringExtra(EXTRA_TITLE))
            .setContentText(context.getString(R.string.EVENTS_REMINDER_NOTIFICATION))
            .setAutoCancel(true)
            .build()
        manager.notify(intent.getStringExtra(EXTRA_ID).hashCode(), notification)
    }

    companion object {
        const val EXTRA_ID = "event_id"
        const val EXTRA_TITLE = "event_title"
        private const val CHANNEL = "events"
    }
}
