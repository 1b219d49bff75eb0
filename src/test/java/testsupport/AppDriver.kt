package testsupport

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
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

    init { running += this }

    lateinit var activity: Activity
        private set

    /** Starts the app's launcher activity and lets the app run until it settles. */
    fun launch(): AppDriver {
        val context = ApplicationProvider.getApplicationContext<Context>()
        start(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        return settle()
    }

    private lateinit var controller: ActivityController<out Activity>

    /** The intents the app handed to other apps (the store, a share sheet ...), in order. */
    val outside = mutableListOf<Intent>()

    /**
     * Opens the intent's activity, or hands the intent to the open one when it is single-task; an
     * intent that clears the task (a restart) ends every open screen.
     */
    private fun start(intent: Intent) {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val clearTask = intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0
        val singleTask = ::controller.isInitialized && activity.javaClass == type && !activity.isFinishing && !clearTask &&
            activity.packageManager.getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
        if (singleTask) {
            controller.newIntent(intent)
        } else {
            // as on Android, the covered screen pauses, the new one shows, then the covered one stops
            val covered = if (::controller.isInitialized && !activity.isDestroyed) controller.pause() else null
            controller = Robolectric.buildActivity(type, intent).setup()
            covered?.stop()
            activity = controller.get()
            if (clearTask) endAll(listOfNotNull(covered))
            else covered?.let { below += it to intent }
        }
    }

    /** The covered screens, each with the intent that covered it, the nearest last. */
    private val below = mutableListOf<Pair<ActivityController<out Activity>, Intent>>()

    /** Ends the covered screens and these (a cleared task, an ended app). */
    private fun endAll(others: List<ActivityController<out Activity>>) =
        (below.map { it.first } + others).also { below.clear() }.forEach { it.destroy() }

    /** Ends every screen still open, so that none runs on (a banner's timer) into the next test. */
    fun end() {
        if (::controller.isInitialized && !activity.isDestroyed) runCatching { endAll(listOf(controller)) }
    }

    companion object {
        /** The drivers of the running test, ended by ServerRule after it. */
        val running = mutableListOf<AppDriver>()
    }

    /** The screen on top has finished: the nearest covered one that has not shows again, with its result. */
    private fun returnToCovered(): Boolean {
        val finished = activity
        below.removeAll { it.first.get().isFinishing }
        val (covered, request) = below.removeLastOrNull() ?: return false
        controller.pause().stop().destroy()
        controller = covered
        activity = covered.get()
        runCatching { shadowOf(activity).receiveResult(request, shadowOf(finished).resultCode, shadowOf(finished).resultIntent) }
        covered.restart().resume()
        return true
    }

    /** Hands the open single-task activity an intent (a link, a notification), as Android does. */
    fun deliver(intent: Intent): AppDriver {
        controller.newIntent(intent)
        return settle()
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
            } else if (activity.isFinishing && returnToCovered()) {
                quiet = 0
            } else {
                next?.let { outside += it }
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

    /** The app is left (as by the home button), ended by the system and started again from its launcher. */
    fun restart(): AppDriver {
        background()
        endAll(listOf(controller))
        return launch()
    }

    /** Turns the device (a configuration change): the screen is built anew from its saved state. */
    fun rotate(): AppDriver {
        activity = controller.recreate().get()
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

    private fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && owner(it.context) == activity }

    private fun owner(context: Context): Context = if (context is ContextWrapper && context !is Activity) owner(context.baseContext) else context

    /** The views on top: a shown popup's (a card's options), else the open dialog's, else the activity's. */
    private fun root(): View = popup() ?: dialog()?.window?.decorView ?: activity.window.decorView

    private fun popup(): View? = WindowManagerGlobal.getInstance().windowViews.lastOrNull { it.javaClass.name.endsWith("PopupDecorView") && it.isShown }

    private fun views(view: View = root()): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else listOf(view)

    /** The texts a person sees on top now. */
    fun texts(): List<String> =
        views().filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }.filter { it.isNotBlank() }

    /** The view with this id once it is shown (the screen may still be loading). */
    private fun <T : View> shown(id: Int): T = until { root().findViewById<View>(id)?.isShown == true }.root().findViewById(id)

    fun click(id: Int): AppDriver {
        shown<View>(id).performClick()
        return settle()
    }

    /**
     * Taps the shown view that carries this text or content description (a button, a list entry,
     * a tab, a toolbar item, an entry of a dialog's list ...), else a link with this text in a shown text, else picks
     * the entry of a shown spinner, else opens a shown toolbar's overflow menu and taps its item with this title.
     */
    fun click(text: String): AppDriver {
        val shown = views().filter { it.isShown }
        val view = shown.filter { it is TextView && it.text.toString() == text || it.contentDescription?.toString() == text }
            .firstNotNullOfOrNull { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable } }
        val item = shown.firstOrNull { it is TextView && it.text.toString() == text && it.parent is AdapterView<*> }
        val link = shown.filterIsInstance<TextView>().firstNotNullOfOrNull { v ->
            (v.text as? Spanned)?.let { t -> t.getSpans(0, t.length, ClickableSpan::class.java).firstOrNull { t.substring(t.getSpanStart(it), t.getSpanEnd(it)) == text } }?.let { v to it }
        }
        val spinner = shown.filterIsInstance<Spinner>().firstOrNull { s -> (0 until s.count).any { s.getItemAtPosition(it).toString() == text } }
        val toolbar = shown.filterIsInstance<Toolbar>().firstOrNull { it.menu.findItem(text) != null }
        when {
            item != null -> (item.parent as AdapterView<*>).let { it.performItemClick(item, it.getPositionForView(item), 0) }
            view != null -> view.performClick()
            link != null -> link.second.onClick(link.first)
            spinner != null -> spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it).toString() == text })
            toolbar != null -> {
                toolbar.showOverflowMenu()
                settle()
                toolbar.menu.performIdentifierAction(toolbar.menu.findItem(text)!!.itemId, 0)
            }
            else -> error("nothing shown carries \"$text\"; on screen: ${texts()}")
        }
        return settle()
    }

    private fun Menu.findItem(title: String): MenuItem? =
        (0 until size()).map { getItem(it) }.firstOrNull { it.isVisible && it.title.toString() == title }

    fun type(id: Int, text: String): AppDriver {
        shown<EditText>(id).setText(text)
        return settle()
    }

    /** The shown field whose hint or id name is this. */
    private fun field(name: String): EditText = views().filterIsInstance<EditText>().first {
        it.isShown && (it.hint?.toString() == name || runCatching { it.resources.getResourceEntryName(it.id) }.getOrNull() == name)
    }

    /** Types into the shown field whose hint or id name is field. */
    fun type(field: String, text: String): AppDriver {
        field(field).setText(text)
        return settle()
    }

    /** Types into the field, then sends the keyboard's action (search, go, done ...). */
    fun submit(field: String, text: String): AppDriver {
        val view = field(field).apply { setText(text) }
        view.onEditorAction(view.imeOptions and EditorInfo.IME_MASK_ACTION)
        return settle()
    }

    /** Opens the uri as a link from outside: a VIEW intent to the app's activity that takes it. */
    fun link(uri: String): AppDriver {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(activity.packageName)
        val info = checkNotNull(activity.packageManager.resolveActivity(intent, 0)) { "no activity of the app takes $uri" }
        start(intent.setClassName(info.activityInfo.packageName, info.activityInfo.name))
        return settle()
    }

    /** Presses back: the open dialog's, else the activity's. */
    fun back(): AppDriver {
        dialog()?.onBackPressed() ?: (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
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
