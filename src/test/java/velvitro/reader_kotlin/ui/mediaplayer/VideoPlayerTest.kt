package velvitro.reader_kotlin.ui.mediaplayer

import androidx.media3.ui.PlayerView
import es.velvitro.secdigilib.R
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.NORVALIA
import testsupport.bindPlayerService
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
        service = bindPlayerService()
        val driver = AppDriver().launch().logIn(NORVALIA, "jsmith", "Owl&Moon=7", option = "Rosalía High School")
            .until { texts().contains("Skip") }.click("Skip").until { activity is MainActivity }
            .click("Bookshelf").until { texts().contains("Videos (1)") }
            .click("Videos (1)").click("Access")
            .until { activity is MediaPlayerActivity && texts().contains("Paseo por el jardín botánico") }
        // the video's view shows the player, whose clock runs as the main looper's time passes, to the file's end
        driver.until { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); texts().count { it == "00:30" } == 2 }
        check(driver.activity.findViewById<PlayerView>(R.id.player_view).player != null)
    }
}
