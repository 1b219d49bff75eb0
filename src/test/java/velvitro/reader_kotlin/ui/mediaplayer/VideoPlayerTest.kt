package velvitro.reader_kotlin.ui.mediaplayer

import android.app.Application
import android.content.Intent
import androidx.media3.session.MediaSessionService
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ApplicationProvider
import es.velvitro.secdigilib.R
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader_kotlin.ui.main.MainActivity
import velvitro.reader_kotlin.ui.mediaplayer.service.FreeURLMediaPlayerService
import velvitro.reader_kotlin.ui.mediaplayer.views.MediaPlayerActivity

/** Watching a video (J61): the player opened on a video loan plays the loan's file from the library's server. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {

    @get:Rule
    val app = ServerRule()

    private var service: ServiceController<FreeURLMediaPlayerService>? = null

    @After
    fun stopPlayerService() {
        service?.destroy()
    }

    @Test
    fun aVideoLoanPlaysInTheVideoPlayerFromTheServer() {
        // as Android does, a bind to the player's media session service reaches the service
        val context = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(context, FreeURLMediaPlayerService::class.java.name)
        service = Robolectric.buildService(FreeURLMediaPlayerService::class.java).create()
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service!!.get().onBind(intent))

        val driver = AppDriver().launch().logIn(VALDELUZ, "invitado.luis", "visita-2024").until { activity is MainActivity }
            .click("Bookshelf").until { texts().contains("Videos (1)") }
            .click("Videos (1)").click("Access")
            .until { activity is MediaPlayerActivity && texts().contains("Paseo por el jardín botánico") }
        // the video's view shows the player, whose clock runs as the main looper's time passes, to the file's end
        driver.until { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); texts().count { it == "00:30" } == 2 }
        check(driver.activity.findViewById<PlayerView>(R.id.player_view).player != null)
    }
}
