package velvitro.reader.record.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import analytics.Analytics
import org.koin.java.KoinJavaComponent

/**
 * Told by the share sheet which app a title was shared to; logs the share.
 */
class SharedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        KoinJavaComponent.get<Analytics>(Analytics::class.java).logEvent("EVENT_SHARE_TITLE")
    }
}
