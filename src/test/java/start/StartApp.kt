package start

import android.os.Looper
import es.velvitro.secdigilib.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlarmManager
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.SessionLink
import testsupport.bindFindawayService
import testsupport.bindPlayerService
import java.time.Duration

/**
 * The README's start command (not part of the test run): starts the stand-in server and the app
 * from its launcher, prints what each screen shows and saves it to target/screens/. With
 * -Dlibrary=NAME -Duser=ID -Dpassword=PASSWORD (and -Doption=OPTION) it logs in on the way, as a
 * person would; -Dsteps="tap:TEXT; type:FIELD=TEXT; submit:FIELD=TEXT; link:URI; back; restart" are the
 * person's next steps, in order, each screen shown. -Dqualifiers=... are Robolectric's device
 * qualifiers (a tablet's: sw720dp-w1280dp-h800dp-land).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [SessionLink::class])
class StartApp {

    @get:Rule
    val app = ServerRule()

    private var handedOut = 0

    private var broadcast = 0

    /**
     * Prints the screen (and, first, each address the app handed to another app and each broadcast
     * it sent itself since the last one).
     */
    private fun show(driver: AppDriver, name: String) {
        driver.outside.drop(handedOut).map { it.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT) ?: it }
            .forEach { println("-> ${it.action} ${it.data ?: it}") }
        handedOut = driver.outside.size
        val sent = shadowOf(driver.activity.application).broadcastIntents.filter { it.`package` == driver.activity.packageName }
        sent.drop(broadcast).forEach { println("<- broadcast ${it.action}") }
        broadcast = sent.size
        println("== ${driver.activity.javaClass.simpleName} (target/screens/$name.png)")
        driver.texts().forEach { println("   $it") }
        driver.screenshot(name)
    }

    @Test
    fun start() {
        System.getProperty("qualifiers")?.let { RuntimeEnvironment.setQualifiers(it) }
        bindPlayerService()
        bindFindawayService().get()
        // The exact alarms' permission (events' reminders), granted as a user does in the system's settings
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val driver = AppDriver().launch()
        show(driver, "1-start")
        var screen = 1
        System.getProperty("library")?.let { library ->
            driver.click(R.id.searchLibraryTextView).click(library)
            show(driver, "2-library")
            System.getProperty("option")?.let { driver.click(R.id.searchLoginOptionsTextView).click(it) }
            driver.type(R.id.idEditText, System.getProperty("user").orEmpty())
                .type(R.id.passwordEditText, System.getProperty("password").orEmpty())
            if (driver.activity.findViewById<android.view.View>(R.id.termsCheckBox).isShown) driver.click(R.id.termsCheckBox)
            driver.click(R.id.loginButton).settle()
            show(driver, "3-after-login")
            screen = 3
        }
        System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            val (kind, argument) = if (':' in step) step.split(':', limit = 2) else listOf(step, "")
            val (field, text) = if ('=' in argument) argument.split('=', limit = 2) else listOf(argument, "")
            when (kind) {
                "tap" -> driver.click(argument)
                "type" -> driver.type(field, text)
                "submit" -> driver.submit(field, text)
                "link" -> driver.link(argument)
                "back" -> driver.back()
                "restart" -> driver.restart()
                else -> error("unknown step \"$step\" (tap:TEXT, type:FIELD=TEXT, submit:FIELD=TEXT, link:URI, back, restart)")
            }
            // a person's step takes a moment: what the app posts for a moment later runs while its screen shows;
            // a person also waits (up to ten seconds) while the app's background threads work: a load, a book being read
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            val until = System.currentTimeMillis() + 10_000
            do driver.settle() while (System.currentTimeMillis() < until && Thread.getAllStackTraces().keys.any { thread ->
                thread.state == Thread.State.RUNNABLE && listOf("DefaultDispatcher-worker", "Rx", "OkHttp http").any { thread.name.startsWith(it) }
            })
            show(driver, "${++screen}-" + step.replace(Regex("[^\\p{L}\\p{N}]+"), "-").trim('-'))
        }
    }
}
