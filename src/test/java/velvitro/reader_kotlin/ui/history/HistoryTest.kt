package velvitro.reader_kotlin.ui.history

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import es.velvitro.secdigilib.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader_kotlin.ui.main.MainActivity

/** The patron's loan history (J47), from the More section. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {

    @get:Rule
    val app = ServerRule()

    private fun history() = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
        .click("More").until { texts().contains("History") }
        .click("History")

    @Test
    fun theHistoryShowsTheRecordsTheServerKeeps() {
        history().until { texts().containsAll(listOf("La casa de los espejos", "Lucía Ferrer", "Last access")) }
    }

    @Test
    fun theEndOfTheFirstPageLoadsTheSecond() {
        val ana = app.server.store.libraries[0].patrons[0]
        ana.history = (1..25).map { n ->
            JsonObject().apply { addProperty("recordId", "H-$n"); addProperty("title", "Record $n"); addProperty("format", "EPUB") }
        }
        val driver = history().until { texts().contains("Record 1") }
        // the list asks for the next page when its last row shows
        val list = driver.activity.findViewById<RecyclerView>(R.id.rv_history)
        driver.until { list.scrollToPosition(list.adapter!!.itemCount - 1); texts().contains("Record 25") }
    }
}
