/*
 * Drives the app under Robolectric from launch through the library login to the main screen, then
 * reads what that start left behind: the texts on screen, the log, the broadcasts sent or the
 * bottom navigation. Tests change the server's store or the app's session around that run. A
 * change the start must see, such as the library's configuration, goes in before mainScreen is
 * called.
 */
package velvitro.reader_kotlin.ui.main

import android.net.ConnectivityManager
import app.data.UserSettings
import app.model.RootStatus
import com.google.android.material.bottomnavigation.BottomNavigationView
import es.velvitro.secdigilib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader_kotlin.ui.authentication.login.LoginActivity

/** What the main screen does at its start and while it runs: update (J5), root check (J7), app state (J8). */
@RunWith(RobolectricTestRunner::class)
class MainStartTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own ServerRule, whose
     * server store and koin the tests change and read.
     */
    @get:Rule
    val app = ServerRule()

    /**
     * A getter, so each read looks the library up again in the store; first throws
     * NoSuchElementException if no library has the VALDELUZ name.
     */
    private val valdeluz get() = app.server.store.libraries.first { it.name == VALDELUZ }

    /**
     * Each call starts a new driver and logs in. It returns only once the activity is
     * MainActivity, so anything the start reads must be set before the call.
     */
    private fun mainScreen() =
        AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }

    @Test
    fun aLibraryThatRequiresANewerAppGetsTheUnsupportedAndroidNotice() {
        // Set before mainScreen so that the start reads the raised version. The version object
        // must already be in the configuration, or addProperty is called on null.
        valdeluz.configuration.getAsJsonObject("version").addProperty("versionString", "5.0.0")
        val driver = mainScreen()
        // The message lists every text on screen, so a failure shows what was there instead.
        assertTrue(driver.texts().toString(), driver.texts().contains(driver.activity.getString(R.string.ERROR_UNSUPPORTED_ANDROID_VERSION)))
    }

    @Test
    fun theRootCheckIsLogged() {
        mainScreen()
        // ShadowLog keeps the log, so the check needs a Reader-tagged entry whose message is
        // exactly the NOT_ROOTED name.
        assertTrue(ShadowLog.getLogsForTag("Reader").any { it.msg == RootStatus.NOT_ROOTED.toString() })
    }

    @Test
    fun backInTheForegroundASessionEndedMeanwhileSendsThePatronToTheLogin() {
        val driver = mainScreen().background()
        // Clears the session through the same koin instance the app uses, while the app is in the
        // background.
        app.koin.get<UserSettings>().clearSession()
        driver.foreground().until { activity is LoginActivity }
        // Only broadcasts aimed at the app's own package count.
        val sent = shadowOf(driver.activity.application).broadcastIntents.filter { it.`package` == driver.activity.packageName }
        // Earlier broadcasts may come first, so only the last two are checked: the background one,
        // then the foreground one, in that order.
        assertEquals(listOf("velvitro.action.background", "velvitro.action.foreground"), sent.map { it.action }.takeLast(2))
    }

    @Test
    fun losingTheNetworkShowsTheBookshelf() {
        val driver = mainScreen()
        val manager = driver.activity.getSystemService(ConnectivityManager::class.java)
        // The !! fails the test if the shadow manager reports no active network; the network is
        // kept to pass to the callbacks below.
        val network = manager.activeNetwork!!
        shadowOf(manager).setActiveNetworkInfo(null)
        // Clearing the network info alone tells no one, so each registered callback is told of the
        // loss by hand.
        shadowOf(manager).networkCallbacks.forEach { it.onLost(network) }
        driver.settle()
        assertEquals(R.id.bookshelf_nav_graph, driver.activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
    }
}
