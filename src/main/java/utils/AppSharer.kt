package utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * The app's page in the store: rateApp opens it (in the store app, else the browser),
 * recommendApp shares its address.
 */
object AppSharer {

    fun rateApp(activity: Activity) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl(activity))))
        }
    }

    fun recommendApp(activity: Activity) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, storeUrl(activity))
        activity.startActivity(Intent.createChooser(intent, null))
    }

    private fun storeUrl(activity: Activity) =
        "https://play.google.com/store/apps/details?id=${activity.packageName}"
}
