package statistics

import com.github.mikephil.charting.charts.BarChart
import es.velvitro.secdigilib.R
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

/** The reading statistics (J84): totals, the 24-hour chart and its filter by kind of resource. */
@RunWith(RobolectricTestRunner::class)
class StatisticsTest {

    @get:Rule
    val app = ServerRule()

    private fun statistics() = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024")
        .until { activity is MainActivity }.click("More").until { texts().contains("Statistics") }.click("Statistics")

    private fun AppDriver.chart() = activity.findViewById<BarChart>(R.id.dataChart).data!!.getDataSetByIndex(0)!!.values.map { it.y.toInt() }

    @Test
    fun phonesShowTheTotalsAndTheHoursFromMore() {
        // two e-books, 35 minutes, 42 pages: 72 pages an hour; 10 minutes at 8 h and 25 at 21 h
        val driver = statistics().until { texts().containsAll(listOf("2", "0 h 35 min", "72")) }
        assertEquals(10, driver.chart()[8])
        assertEquals(25, driver.chart()[21])
        // no audio read: its option is hidden, the e-books' one shows their hours alone
        assertEquals(false, driver.texts().contains("Audio"))
        driver.click("E-book").until { chart().sum() == 35 }
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp-land")
    fun aPatronWithNoReadingSeesZerosOnTablets() {
        app.server.store.libraries[0].patrons[0].reading = null
        AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .click("Statistics").until { texts().containsAll(listOf("0", "0 h 00 min")) && chart().sum() == 0 }
    }
}
