package velvitro.reader_kotlin.ui.mediaplayer

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import audio.AudioRepository
import connectivity.NetworkMonitor
import es.velvitro.secdigilib.R
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import strategy.PlayStrategy
import testsupport.AppDriver
import testsupport.NORVALIA
import testsupport.ServerRule
import testsupport.SessionLink
import testsupport.VALDELUZ
import testsupport.bindFindawayService
import testsupport.logIn
import java.util.concurrent.TimeUnit
import ui.mediaplayer.strategy.FindawayStrategy
import velvitro.reader_kotlin.ui.main.MainActivity
import velvitro.reader_kotlin.ui.mediaplayer.service.FreeURLMediaPlayerService
import velvitro.reader_kotlin.ui.mediaplayer.views.MediaPlayerActivity

/**
 * A Findaway audiobook (J54) is refused for want of a licence; the cloud player's notification
 * (J57) opens the player again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SessionLink::class])
class FindawayPlayerTest {

    @get:Rule
    val app = ServerRule()

    private val context get() = ApplicationProvider.getApplicationContext<Application>()
    private val services = mutableListOf<ServiceController<*>>()

    /** As Android does, a bind to the service (by its interface's action) reaches it. */
    private fun bind(action: String, type: Class<out android.app.Service>): android.app.Service {
        val intent = Intent(action).setClassName(context, type.name)
        val service = Robolectric.buildService(type, intent).create().also { services += it }.get()
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        return service
    }

    @After
    fun stopServices() {
        // the session's calls still queued reach the service before it goes (else a later test meets its timers)
        ShadowLooper.idleMainLooper()
        services.forEach { it.destroy() }
        SessionLink.session = null
    }

    /** Marta's Findaway loan (her only one) opened in the player from her bookshelf, after the library's tour. */
    private fun openFindawayPlayer(): AppDriver =
        AppDriver().launch().logIn(NORVALIA, "marta.rios", "norte-2024", "Central Library")
            .until { texts().contains("User name") }.click("User name").click(R.id.loginButton)
            .until { texts().contains("Skip") }.click("Skip").until { activity is MainActivity }
            .click("Bookshelf").until { texts().contains("Mareas de medianoche") }
            .click("Access").until { activity is MediaPlayerActivity && texts().contains("Mareas de medianoche") }

    /**
     * The player plays it through FindawayStrategy, which gets the audiobook's checkout (chapters
     * and licence) from the library and asks FindawayPlayerService to play it: the engine refuses
     * the licence, and the service's session says so; back on the main screen, the mini player's
     * Play meets the refusal again and the main screen shows the player's error dialog, which one
     * Accept closes.
     */
    @Test
    fun aFindawayTitleIsRefusedForWantOfALicence() {
        val service = bindFindawayService().also { services += it }.get()
        val driver = openFindawayPlayer()
        val session = MediaControllerCompat(context, service.sessionToken!!)
        driver.until { session.playbackState?.state == PlaybackStateCompat.STATE_ERROR }
        val player = GlobalContext.get().get<PlayStrategy>().current!!
        check(player is FindawayStrategy && !player.isPlaying())
        driver.back().until { activity is MainActivity }.click("Play")
            .until { texts().containsAll(listOf("Error", "Something went wrong. Please try again.", "Accept")) }
            .click("Accept").until { "Something went wrong. Please try again." !in texts() }
    }

    /** An ended service no longer hears the network: a change to mobile data after it tells of no lost Wi-Fi. */
    @Test
    fun anEndedServiceNoLongerHearsTheNetwork() {
        bindFindawayService().destroy()
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val mobile = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR) }
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, mobile)
        val monitor = NetworkMonitor::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(NetworkMonitor)
        (monitor as ConnectivityManager.NetworkCallback).onCapabilitiesChanged(manager.activeNetwork!!, mobile)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertNull(GlobalContext.get().get<AudioRepository>().error.value)
    }

    @Test
    fun theCloudPlayersNotificationOpensThePlayer() {
        bind(MediaSessionService.SERVICE_INTERFACE, FreeURLMediaPlayerService::class.java)
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .click("Bookshelf").click("Audiobooks (1)").click("Access")
            .until { activity is MediaPlayerActivity && texts().contains("Voces del río") }
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        driver.until { notifications.allNotifications.any { it.contentIntent != null } }
        val tap = shadowOf(notifications.allNotifications.first { it.contentIntent != null }.contentIntent).savedIntent
        driver.click("Back").until { activity is MainActivity }
            .deliver(tap).until { activity is MediaPlayerActivity && texts().contains("Voces del río") }
    }
}
