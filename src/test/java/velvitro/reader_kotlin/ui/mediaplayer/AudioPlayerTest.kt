package velvitro.reader_kotlin.ui.mediaplayer

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import es.velvitro.secdigilib.R
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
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
import testsupport.bindPlayerService
import testsupport.VALDELUZ
import testsupport.logIn
import strategy.PlayStrategy
import ui.mediaplayer.strategy.PlayerStrategy
import ui.mediaplayer.views.MiniPlayerFragment
import velvitro.reader_kotlin.ui.main.MainActivity
import velvitro.reader_kotlin.ui.mediaplayer.views.MediaPlayerActivity

/**
 * Listening to an audiobook (J54): the player opened on a loan plays the loan's file from the
 * library's server; the mini player while browsing (J56); the chapter list (J58); bookmarks kept
 * by the server (J59); the speed kept for the title (J60); the position kept by the server (J62).
 */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerTest {

    @get:Rule
    val app = ServerRule()

    private var service: ServiceController<FreeURLMediaPlayerService>? = null

    @After
    fun stopPlayerService() {
        service?.destroy()
    }

    /** Ana's audiobook loan opened in the player from her bookshelf: Audiobooks, then the loan's Access. */
    private fun openPlayer(): AppDriver {
        service = bindPlayerService()
        return AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .click("Bookshelf").until { texts().contains("Audiobooks (1)") }
            .click("Audiobooks (1)").until { "El faro de las gaviotas" !in texts() }
            .click("Access").until { activity is MediaPlayerActivity && texts().contains("Voces del río") }
    }

    /**
     * The player opened, then paused at 00:20 once its file can be sought: the stand-in's short
     * file plays out in moments, so a jump is seen only where playback stands still. The clock moves
     * on after the pause, as a paused controller takes up only the session's news from after it.
     */
    private fun openPausedAt20(): Pair<AppDriver, PlayerStrategy> {
        val driver = openPlayer()
        val player = GlobalContext.get().get<PlayStrategy>().current!!
        driver.until { player.player()?.isCommandAvailable(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM) == true }
        player.pause()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        player.seekTo(20_000)
        return driver.until { player.position == 20_000L } to player
    }

    @Test
    fun theCloudPlayerPlaysTheLoansFileFromTheServerToItsEnd() {
        val driver = openPlayer()
        // the player's clock runs as the main looper's time passes; the stand-in's 30 s file plays to its end
        driver.until { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); texts().containsAll(listOf("00:30", "Time left: 00:00")) }
    }

    @Test
    fun theMiniPlayerShowsWhileBrowsingAndOpensTheFullPlayerAgain() {
        val driver = openPlayer().click("Back")
            .until { activity is MainActivity && (activity as MainActivity).supportFragmentManager.findFragmentByTag("MINI_PLAYER") is MiniPlayerFragment }
        driver.click("Open the player").until { activity is MediaPlayerActivity && texts().contains("Voces del río") }
    }

    /** With no cover colour (no cover loads), the player and the mini player keep their layouts' own dark background. */
    @Test
    fun withoutACoverColourThePlayersKeepTheirOwnBackground() {
        val driver = openPlayer()
        val dark = driver.activity.getColor(R.color.color_bar_player)
        fun background(view: View?) = (view?.background as? ColorDrawable)?.color
        check(background(driver.activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)) == dark)
        driver.click("Back").until {
            activity is MainActivity && background((activity as MainActivity).supportFragmentManager.findFragmentByTag("MINI_PLAYER")?.view) == dark
        }
    }

    /** The chapter list (J58): the chapter chosen there plays from its start. */
    @Test
    fun aChapterChosenInTheListPlaysFromItsStart() {
        val (driver, player) = openPausedAt20()
        driver.click("Chapters").until { texts().containsAll(listOf("Chapters", "Bookmarks")) }
        driver.click("Voces del río").until { player.position == 0L }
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

    private val ana get() = app.server.store.libraries[0].patrons[0]

    private fun json(text: String) = JsonParser.parseString(text).asJsonObject

    /** Bookmarks (J59): one named while the title plays is kept by the server and listed. */
    @Test
    fun aBookmarkSetIsKeptByTheServerAndListed() {
        openPlayer().click("Add a bookmark").type("Bookmark name", "El puente").click("Save bookmark")
            .until { ana.cues.orEmpty().any { it["title"].asString == "El puente" && it["mediaId"].asString == "5003" } }
            .click("Chapters").click("Bookmarks").until { texts().contains("El puente") }
    }

    /** A bookmark of the list: playback jumps to it; deleted, the server deletes it too. */
    @Test
    fun aBookmarkOfTheListIsJumpedToAndDeleted() {
        ana.cues = mutableListOf(json("""{"id": "cue-9", "mediaId": "5003", "userId": "${ana.id}", "title": "El puente", "chapter": 0, "cueTime": 12}"""))
        val (driver, player) = openPausedAt20()
        driver.click("Chapters").click("Bookmarks").until { texts().contains("El puente") }
            .click("El puente").until { player.position == 12_000L }
            .click("Delete").until { ana.cues!!.isEmpty() && "El puente" !in texts() }
    }

    /** A bookmark past the first hour of the chapter shows its hours. */
    @Test
    fun aBookmarkPastAnHourShowsItsHours() {
        ana.cues = mutableListOf(json("""{"id": "cue-9", "mediaId": "5003", "userId": "${ana.id}", "title": "El puente", "chapter": 0, "cueTime": 3725}"""))
        openPlayer().click("Chapters").click("Bookmarks").until { texts().containsAll(listOf("El puente", "1:02:05")) }
    }

    /** Speed (J60): the speed chosen is kept for the title, and the player opened again plays at it. */
    @Test
    fun theSpeedChosenIsKeptForTheTitle() {
        openPlayer().click("1x").click("1.5x").until { texts().contains("1.5x") }
            .click("Back").until { activity is MainActivity }
            .click("Open the player").until { activity is MediaPlayerActivity && texts().contains("1.5x") }
        val player = GlobalContext.get().get<PlayStrategy>().current!!.player()!!
        check(player.playbackParameters.speed == 1.5f)
    }

    /** The sleep timer (J60): once its minutes have passed, playback pauses (a file's end leaves it asked to play). */
    @Test
    fun theSleepTimerPausesPlayback() {
        val driver = openPlayer().click("Sleep timer").click("15 minutes")
        val player = GlobalContext.get().get<PlayStrategy>().current!!
        driver.until { player.player()?.playWhenReady == true }
        driver.until { ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES); player.player()?.playWhenReady == false }
    }

    /** Position sync (J62): the player takes up the position another device left on the server, and sends its own as it closes. */
    @Test
    fun thePlayerTakesUpTheServersPositionAndSendsItsOwn() {
        ana.positions = mutableListOf(json("""{"id": "position-9", "mediaId": "5003", "userId": "${ana.id}", "chapter": "0", "position": "20000", "percentage": 66.0, "date": 1765000000000}"""))
        val driver = openPlayer()
        val player = GlobalContext.get().get<PlayStrategy>().current!!
        driver.until { player.position >= 20_000 }
        driver.click("Close the player").until {
            ana.positions!!.single().let { it["date"].asLong > 1765000000000 && it["position"].asString.toLong() >= 20_000 }
        }
    }
}
