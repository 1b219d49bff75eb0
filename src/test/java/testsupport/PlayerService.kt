package testsupport

import android.app.Application
import android.app.Service
import android.content.Intent
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.os.Bundle
import android.os.Process
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import velvitro.reader_kotlin.ui.mediaplayer.service.FindawayPlayerService
import velvitro.reader_kotlin.ui.mediaplayer.service.FreeURLMediaPlayerService

/** As Android does, a bind to the player's media session service reaches it (the audio and video players); the caller destroys it. */
fun bindPlayerService(): ServiceController<FreeURLMediaPlayerService> =
    bind(MediaSessionService.SERVICE_INTERFACE, FreeURLMediaPlayerService::class.java)

/**
 * The same for the Findaway player's service (FindawayStrategy binds it); its session takes the
 * controller's calls where SessionLink shadows them.
 */
fun bindFindawayService(): ServiceController<FindawayPlayerService> =
    bind(MediaBrowserServiceCompat.SERVICE_INTERFACE, FindawayPlayerService::class.java).also {
        SessionLink.session = FindawayPlayerService::class.java.getDeclaredField("mediaSession")
            .apply { isAccessible = true }.get(it.get()).let { session -> (session as MediaSessionCompat).mediaSession as MediaSession }
    }

private fun <T : Service> bind(action: String, type: Class<T>): ServiceController<T> {
    val context = ApplicationProvider.getApplicationContext<Application>()
    val intent = Intent(action).setClassName(context, type.name)
    val service = Robolectric.buildService(type, intent).create()
    shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.get().onBind(intent))
    return service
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
