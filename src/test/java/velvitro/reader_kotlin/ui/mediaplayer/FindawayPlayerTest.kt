package velvitro.reader_kotlin.ui.mediaplayer

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.os.Bundle
import android.os.Process
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import es.velvitro.secdigilib.R
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import strategy.PlayStrategy
import testsupport.AppDriver
import testsupport.NORVALIA
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import ui.mediaplayer.strategy.FindawayStrategy
import velvitro.reader_kotlin.ui.main.MainActivity
import velvitro.reader_kotlin.ui.mediaplayer.service.FindawayPlayerService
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
     * the licence, and the service's session says so.
     */
    @Test
    fun aFindawayTitleIsRefusedForWantOfALicence() {
        val service = bind(MediaBrowserServiceCompat.SERVICE_INTERFACE, FindawayPlayerService::class.java) as FindawayPlayerService
        SessionLink.session = FindawayPlayerService::class.java.getDeclaredField("mediaSession")
            .apply { isAccessible = true }.get(service).let { (it as MediaSessionCompat).mediaSession as MediaSession }
        val driver = openFindawayPlayer()
        val session = MediaControllerCompat(context, service.sessionToken!!)
        driver.until { session.playbackState?.errorMessage == "The audiobook's licence was refused" }
        val player = GlobalContext.get().get<PlayStrategy>().current!!
        check(player is FindawayStrategy && !player.isPlaying())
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

/**
 * Android's media session service hands a controller's transport calls to its session;
 * Robolectric keeps no such link, so this hands them to the session of the test's player service.
 */
@Implements(MediaController.TransportControls::class)
class SessionLink {

    @Implementation
    protected fun prepareFromMediaId(mediaId: String, extras: Bundle?) = deliver("MSG_PREPARE_MEDIA_ID", mediaId, extras)

    @Implementation
    protected fun play() = deliver("MSG_PLAY", null, null)

    @Implementation
    protected fun pause() = deliver("MSG_PAUSE", null, null)

    @Implementation
    protected fun stop() = deliver("MSG_STOP", null, null)

    companion object {
        var session: MediaSession? = null

        private fun deliver(message: String, value: Any?, extras: Bundle?) {
            val target = session ?: return
            val what = Class.forName("android.media.session.MediaSession\$CallbackMessageHandler")
                .getDeclaredField(message).apply { isAccessible = true }.getInt(null)
            MediaSession::class.java.getDeclaredMethod(
                "postToCallback", MediaSessionManager.RemoteUserInfo::class.java, Int::class.javaPrimitiveType,
                Any::class.java, Bundle::class.java
            ).apply { isAccessible = true }
                .invoke(target, MediaSessionManager.RemoteUserInfo("es.velvitro.secdigilib", Process.myPid(), Process.myUid()), what, value, extras)
        }
    }
}
