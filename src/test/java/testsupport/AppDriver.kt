package testsupport

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Uses the app as a person would, under Robolectric: starts the launcher activity of the
 * manifest, follows every activity the app starts, taps, types and reads the screen.
 */
class AppDriver {

    lateinit var activity: Activity
        private set

    /** Starts the app's launcher activity and lets the app run until it settles. */
    fun launch(): AppDriver {
        val context = ApplicationProvider.getApplicationContext<Context>()
        start(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        return settle()
    }

    private lateinit var controller: ActivityController<out Activity>

    /** Opens the intent's activity, or hands the intent to the open one when it is single-task. */
    private fun start(intent: Intent) {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val singleTask = ::controller.isInitialized && activity.javaClass == type && !activity.isFinishing &&
            activity.packageManager.getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
        if (singleTask) {
            controller.newIntent(intent)
        } else {
            // as on Android, the covered screen pauses, the new one shows, then the covered one stops
            val covered = if (::controller.isInitialized) controller.pause() else null
            controller = Robolectric.buildActivity(type, intent).setup()
            covered?.stop()
            activity = controller.get()
        }
    }

    /** Runs the main looper (and the app's background work) until nothing changes for a while. */
    fun settle(): AppDriver {
        var quiet = 0
        while (quiet < 20) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
            if (next?.component != null && next.component!!.packageName == activity.packageName) {
                start(next)
                quiet = 0
            } else {
                Thread.sleep(10)
                quiet++
            }
        }
        return this
    }

    /** Leaves the app (its screen is hidden, as by the home button) and comes back to it. */
    fun background(): AppDriver {
        controller.pause().stop()
        return settle()
    }

    fun foreground(): AppDriver {
        controller.restart().resume()
        return settle()
    }

    /** Runs the app until the condition holds (at most ten seconds). */
    fun until(condition: AppDriver.() -> Boolean): AppDriver {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "the app never got there; on screen: ${texts()}" }
            settle()
        }
        return this
    }

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && owner(it.context) == activity }

    private fun owner(context: Context): Context = if (context is ContextWrapper && context !is Activity) owner(context.baseContext) else context

    /** The views on top: the open dialog's, else the activity's. */
    private fun root(): View = dialog()?.window?.decorView ?: activity.window.decorView

    private fun views(view: View = root()): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else listOf(view)

    /** The texts a person sees on top now. */
    fun texts(): List<String> =
        views().filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }.filter { it.isNotBlank() }

    fun click(id: Int): AppDriver {
        root().findViewById<View>(id).performClick()
        return settle()
    }

    /** Taps the shown view that carries this text (a button, a list entry, a menu item ...). */
    fun click(text: String): AppDriver {
        val view = views().first { it.isShown && it is TextView && it.text.toString() == text }
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
        return settle()
    }

    fun type(id: Int, text: String): AppDriver {
        root().findViewById<EditText>(id).setText(text)
        return settle()
    }

    /** Draws the screen into target/screens/NAME.png. */
    fun screenshot(name: String): File {
        val view = root()
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
