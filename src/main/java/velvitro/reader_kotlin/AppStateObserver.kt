package velvitro.reader_kotlin

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Follows the app's screens: tells them when the app comes to the foreground (its first screen
 * shown) or goes to the background (its last screen hidden).
 */
class AppStateObserver(private val context: Context) : Application.ActivityLifecycleCallbacks {

    private var started = 0

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) send("velvitro.action.foreground")
    }

    override fun onActivityStopped(activity: Activity) {
        if (--started == 0) send("velvitro.action.background")
    }

    private fun send(action: String) = context.sendBroadcast(Intent(action).setPackage(context.packageName))

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
