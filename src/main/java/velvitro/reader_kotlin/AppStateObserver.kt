package velvitro.reader_kotlin

import android.content.Context
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Follows the app's process: tells the app's own screens when the app comes to the foreground
 * (its first screen shown) or goes to the background (its last screen hidden).
 */
class AppStateObserver(private val context: Context) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) = send("velvitro.action.foreground")

    override fun onStop(owner: LifecycleOwner) = send("velvitro.action.background")

    private fun send(action: String) = context.sendBroadcast(Intent(action).setPackage(context.packageName))
}
