package velvitro.reader_kotlin.ui.mediaplayer

import android.app.Application
import android.content.Intent
import android.view.accessibility.AccessibilityManager
import es.velvitro.secdigilib.R
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import velvitro.reader_kotlin.ui.mediaplayer.service.FreeURLMediaPlayerService
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import strategy.PlayStrategy
import ui.mediaplayer.views.MiniPlayerFragment
import velvitro.reader_kotlin.ui.main.MainActivity
import velvitro.reader_kotlin.ui.mediaplayer.views.MediaPlayerActivity

/**
 * Listening to an audiobook (J54): the player opened on a loan plays the loan's file from the
 * library's server; the mini player while browsing (J56); the chapter list (J58).
 */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerTest {

    @get:Rule
    val app = ServerRule()

    /** As Android does, a bind to the player's media session service reaches the service. */
    private fun bindPlayerService() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(context, FreeURLMediaPlayerService::class.java.name)
        service = Robolectric.buildService(FreeURLMediaPlayerService::class.java).create()
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service!!.get().onBind(intent))
    }

    private var service: ServiceController<FreeURLMediaPlayerService>? = null

    @After
    fun stopPlayerService() {
        service?.destroy()
    }

    /** Ana's audiobook loan opened in the player from her bookshelf: Audiobooks, then the loan's Access. */
    private fun openPlayer(): AppDriver {
        bindPlayerService()
        return AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .click("Bookshelf").until { texts().contains("Audiobooks (1)") }
            .click("Audiobooks (1)").until { "El faro de las gaviotas" !in texts() }
            .click("Access").until { activity is MediaPlayerActivity && texts().contains("Voces del río") }
    }

    @Test
    fun theCloudPlayerPlaysTheLoansFileFromTheServerToItsEnd() {
        val driver = openPlayer()
        // the player's clock runs as the main looper's time passes; the stand-in's 30 s file plays to its end
        driver.until { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); texts().containsAll(listOf("00:30", "Time left: 00:00")) }
    }

    @Test
    fun theMiniPlayerShowsWhileBrowsingAndOpensTheFullPlayerAgain() {
        val driver = openPlayer().click("Back")
            .until { activity is MainActivity && (activity as MainActivity).supportFragmentManager.findFragmentByTag("MINI_PLAYER") is MiniPlayerFragment }
        driver.click("Open the player").until { activity is MediaPlayerActivity && texts().contains("Voces del río") }
    }

    /** The chapter list (J58): the chapter chosen there plays from its start. */
    @Test
    fun aChapterChosenInTheListPlaysFromItsStart() {
        val driver = openPlayer()
        val player = GlobalContext.get().get<PlayStrategy>().current!!
        driver.until { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); player.position >= 5_000 }
        driver.click("Chapters").until { texts().containsAll(listOf("Chapters", "Bookmarks")) }
        driver.click("Voces del río").until { player.position < 5_000 }
    }

    /** With a screen reader on (J93), the chapter sheet shows its own Close button, which closes it. */
    @Test
    fun withAScreenReaderOnTheChapterSheetHasItsCloseButton() {
        val reader = shadowOf(ApplicationProvider.getApplicationContext<Application>().getSystemService(AccessibilityManager::class.java))
        reader.setTouchExplorationEnabled(true)
        try {
            openPlayer().click("Chapters").until { texts().contains("Bookmarks") }
                .click(R.id.close_button_accessibility).until { "Bookmarks" !in texts() }
        } finally {
            reader.setTouchExplorationEnabled(false)
        }
    }
}
