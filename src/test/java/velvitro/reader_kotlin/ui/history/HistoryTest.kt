/*
 * Checks the history screen against the records that the fake server keeps for the logged-in
 * patron. The tests cover the progress bar and time spent, hiding a record, the e-mailed report,
 * the signed certificate link, paging, and opening a record's title. The history helper stops
 * right after the History click, so each test waits for the text it needs. Several tests then read
 * the patron's stored history or reports to check what the app sent.
 */
package velvitro.reader_kotlin.ui.history

import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import es.velvitro.secdigilib.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader_kotlin.ui.main.MainActivity

/**
 * The patron's loan history (J47), from the More section: its pages with each record's progress
 * and time spent, hiding a record, sending it by e-mail, a course's signed certificate.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {

    @get:Rule
    val app = ServerRule()

    private fun history() = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
        .click("More").until { texts().contains("History") }
        .click("History")

    @Test
    fun theHistoryShowsTheRecordsTheServerKeepsWithTheirProgressAndTimeSpent() {
        val driver = history().until { texts().containsAll(listOf("La casa de los espejos", "Lucía Ferrer", "Last access", "The Seagull's Song", "1 h 25 min")) }
        val list = driver.activity.findViewById<RecyclerView>(R.id.rv_history)
        // getChildAt counts only the rows laid out on screen, so index 1 is the second visible
        // row. Its bar must read the stored progress of 64.
        assertEquals(64, list.getChildAt(1).findViewById<ProgressBar>(R.id.progress_bar).progress)
    }

    @Test
    fun aHiddenRecordLeavesTheHistory() {
        history().until { texts().contains("La casa de los espejos") }
            .click("Actions").click("Hide from history").until { "La casa de los espejos" !in texts() }
        // After hiding, the patron's stored history keeps only the other two records, in their
        // order.
        assertEquals(listOf("5005", "C-7"), app.server.store.libraries[0].patrons[0].history!!.map { it["recordId"].asString })
    }

    @Test
    fun theHistoryIsSentToThePatronsEmail() {
        history().click("Send my history by e-mail").until { texts().contains("Your history has been sent to your e-mail address.") }
        // Exactly one report must have been sent, with the pdf extension; single() fails on zero
        // or several.
        assertEquals("pdf", app.server.store.libraries[0].patrons[0].reportsSent!!.single()["extension"].asString)
    }

    @Test
    fun aCoursesCertificateOpensAtItsSignedAddress() {
        // Waits on a name shown in the course record's row before the list is looked up.
        val driver = history().until { texts().contains("Peter Hale") }
        val list = driver.activity.findViewById<RecyclerView>(R.id.rv_history)
        // The certificate row at position 2 may be off screen, so the scroll is repeated inside
        // the wait until its button shows. The wait after the click checks that the address opened
        // outside the app is the certificate's, with a signature query.
        driver.until { list.scrollToPosition(2); texts().contains("DOWNLOAD CERTIFICATE") }.click("DOWNLOAD CERTIFICATE")
            .until { outside.last().dataString.orEmpty().startsWith("https://valdeluz.example.org/certificates/C-7.pdf?signature=") }
    }

    @Test
    fun theEndOfTheFirstPageLoadsTheSecond() {
        val ana = app.server.store.libraries[0].patrons[0]
        // Replaces the seeded history with 25 plain EPUB records before the app loads it. Record
        // 25 is then off the first page.
        ana.history = (1..25).map { n ->
            JsonObject().apply { addProperty("recordId", "H-$n"); addProperty("title", "Record $n"); addProperty("format", "EPUB") }
        }
        val driver = history().until { texts().contains("Record 1") }
        // the list asks for the next page when its last row shows
        val list = driver.activity.findViewById<RecyclerView>(R.id.rv_history)
        // itemCount is read again on each round, so every scroll reaches the newest last row and
        // asks for the next page. The wait ends once record 25 is read.
        driver.until { list.scrollToPosition(list.adapter!!.itemCount - 1); texts().contains("Record 25") }
    }

    @Test
    fun openShowsTheTitleOfTheRecord() {
        // OPEN leads to the record's title detail, which is recognised by its description.
        history().until { texts().contains("La casa de los espejos") }.click("OPEN")
            .until { texts().contains("Una novela sobre una familia y la casa que guarda sus secretos.") }
    }
}
