package navigation

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

/**
 * Opens a page of the learning experiences (the book club's site) outside the app: the apps that
 * show web pages are offered under the title, or only the one of packageName when it is given;
 * newTask opens it apart from the app's task.
 */
class LearningExperienceNavigator(
    private val activity: AppCompatActivity,
    private val title: String,
    private val url: String,
    private val packageName: String?,
    private val newTask: Boolean
) {

    fun start() {
        val page = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(packageName)
        val chooser = Intent.createChooser(page, title)
        if (newTask) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(chooser)
    }
}
