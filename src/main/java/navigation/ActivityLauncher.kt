package navigation

import android.app.Activity
import android.content.Intent
import velvitro.reader_kotlin.ui.main.MainActivity

/**
 * Opens, from the activity, the screen a logged-in patron goes on to: the main screen.
 */
class ActivityLauncher(private val activity: Activity) {
    fun launch() {
        activity.startActivity(Intent(activity, MainActivity::class.java))
    }
}
