package statistics

import android.content.Intent
import android.view.View
import app.config2.StatisticsRepository
import app.data.ReaderDao
import app.statistics.StatisticsEntity
import com.github.mikephil.charting.charts.BarChart
import es.velvitro.secdigilib.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader_kotlin.ui.main.MainActivity

/**
 * The reading statistics (J84): totals, the 24-hour chart and its filter by kind of resource; the
 * sessions kept on the device, sent when the app comes back (J85).
 */
@RunWith(RobolectricTestRunner::class)
class StatisticsTest {

    @get:Rule
    val app = ServerRule()

    /**
     * Each tap waits with until, because the main screen and the More menu's entry load
     * asynchronously and a tap before they show finds nothing carrying the text.
     */
    private fun statistics() = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024")
        .until { activity is MainActivity }.click("More").until { texts().contains("Statistics") }.click("Statistics")

    /**
     * Reads the first data set's bar heights as whole numbers, one per index; the tests treat
     * indexes 8 and 21 as hours of the day, so the chart must hold at least 22 bars, and a chart
     * without data yet throws here.
     */
    private fun AppDriver.chart() = activity.findViewById<BarChart>(R.id.dataChart).data!!.getDataSetByIndex(0)!!.values.map { it.y.toInt() }

    @Test
    fun phonesShowTheTotalsAndTheHoursFromMore() {
        // two e-books, 35 minutes, 42 pages: 72 pages an hour; 10 minutes at 8 h and 25 at 21 h
        val driver = statistics().until { texts().containsAll(listOf("2", "0 h 35 min", "72")) }
        assertEquals(10, driver.chart()[8])
        assertEquals(25, driver.chart()[21])
        // the chart's header lies below the totals, not over them
        assertEquals(true, driver.activity.findViewById<View>(R.id.clChart).top >= driver.activity.findViewById<View>(R.id.clTotals).bottom)
        // no audio read: its option is hidden, the e-books' one shows their hours alone
        assertEquals(false, driver.texts().contains("Audio"))
        // With no audio read, filtering on e-books must leave all 35 minutes in the bars, and
        // until waits for the redraw.
        driver.click("E-book").until { chart().sum() == 35 }
    }

    @Test
    fun theScreenHandsTheTotalsThePatronsUseAndSharesIt() {
        // Share goes out as a chooser, which the driver records in outside rather than opening.
        val driver = statistics().until { texts().contains("E-book: 2 titles, 0 h 35 min") }.click("Share")
            .until { outside.isNotEmpty() }
        // The shared text sits inside the chooser's wrapped EXTRA_INTENT, so both layers are
        // unwrapped and a missing one throws.
        val shared = driver.outside.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // Only lines starting with E or Au are compared, so any other lines of the shared text are
        // ignored; audio shows zeros because nothing was listened to.
        assertEquals(listOf("E-book: 2 titles, 0 h 35 min", "Audio: 0 titles, 0 h 00 min"), shared.lines().filter { it.startsWith("E") || it.startsWith("Au") })
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp-land")
    fun aPatronWithNoReadingSeesZerosOnTablets() {
        // With the first patron's reading cleared on the server, every total and every bar must
        // come out zero.
        app.server.store.libraries[0].patrons[0].reading = null
        // On the tablet qualifiers Statistics is tapped straight from the main screen, with no
        // More step.
        AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .click("Statistics").until { texts().containsAll(listOf("0", "0 h 00 min")) && chart().sum() == 0 }
    }

    private fun keepASession() = runBlocking {
        // The session opened an hour ago and closed 20 * 60_000 ms later, which the server must
        // record as 20 minutes for record 5005.
        val opened = System.currentTimeMillis() - 3_600_000
        // runBlocking makes the save finish before the test backgrounds the app.
        app.koin.get<StatisticsRepository>().saveStatistics(
            StatisticsEntity(0, "", "5005", isAudio = false, isBook = true, loanId = "L-5005", chapter = "0",
                percentageRead = 40.0, dateClose = opened + 20 * 60_000, dateOpen = opened)
        )
    }

    private fun kept() = runBlocking { app.koin.get<ReaderDao>().getAllEvents() }

    /**
     * The first patron's uploaded sessions for record 5005; orEmpty turns a patron with no reading
     * into an empty list.
     */
    private fun readingOf5005() = app.server.store.libraries[0].patrons[0].reading.orEmpty().filter { it["recordId"].asString == "5005" }

    @Test
    fun sessionsKeptOnTheDeviceAreSentWhenTheAppComesBackAndShown() {
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
        keepASession()
        // Leaving and returning to the app is what triggers the upload; until polls the device
        // database until the kept session is gone.
        driver.background().foreground().until { kept().isEmpty() }
        assertEquals(20, readingOf5005().single()["minutes"].asInt)
        // The totals now include the upload: 3 titles and 35 + 20 = 55 minutes.
        driver.click("More").until { texts().contains("Statistics") }.click("Statistics")
            .until { texts().containsAll(listOf("3", "0 h 55 min")) }
    }

    @Test
    fun aFailedUploadIsKeptForTheNextTry() {
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
        // The server refuses one upload and counts this down to zero, so waiting for zero means
        // the failed try has happened.
        app.server.store.refusedUploads = 1
        keepASession()
        driver.background().foreground().until { app.server.store.refusedUploads == 0 }
        // The refused session stays on the device and nothing reaches the server.
        assertEquals(1, kept().size)
        assertEquals(0, readingOf5005().size)
        // The next return to the app retries: the kept session is removed and exactly one copy
        // arrives.
        driver.background().foreground().until { kept().isEmpty() && readingOf5005().size == 1 }
    }
}
