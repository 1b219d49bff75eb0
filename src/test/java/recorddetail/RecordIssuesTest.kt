/*
 * Opens a title's issues screen through issues(), which logs Ana in, follows the record link and
 * taps Issues. The tests check the daily 6001's calendar, the borrowing and reading of its newest
 * issue and a failed open, and then the list of dates for the periodical 6002. Edits to
 * app.server.store change what the server answers next, so they are made either before issues()
 * loads or between the list showing and the tap.
 */
package recorddetail

import android.webkit.WebView
import com.google.gson.JsonPrimitive
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import es.velvitro.secdigilib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import utils.StringUtils
import velvitro.reader.nubePlayer.view.ReaderActivity
import velvitro.reader_kotlin.ui.main.MainActivity
import java.io.File
import java.net.URI
import java.util.Calendar

/** A title's issues by date (J35): the calendar of a daily's issues, the list of a periodical's. */
@RunWith(RobolectricTestRunner::class)
class RecordIssuesTest {

    @get:Rule
    val app = ServerRule()

    private fun issues(id: String) = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024")
        .until { activity is MainActivity }.link("https://valdeluz.example.org/record/$id")
        .until { texts().contains("Issues") }.click("Issues")

    @Test
    fun theNewestIssueIsBorrowedAndOpened() {
        val driver = issues("6001").until { texts().containsAll(listOf(StringUtils.formatDayLabel("20251215"), "BORROW", "PREVIEW")) }
        // the calendar counts months from 0: the issue of 15 December is selected in December
        val calendar = driver.activity.findViewById<MaterialCalendarView>(R.id.calendarView)
        // selectedDates must hold exactly the newest issue, with no other date preselected.
        assertEquals(listOf(CalendarDay.from(2025, Calendar.DECEMBER, 15)), calendar.selectedDates)
        driver.click("BORROW").until { texts().contains("ON LOAN") }
        val loan = app.server.store.libraries[0].patrons[0].loans!!.single { it["recordId"].asString == "6001" }
        // The loan stored on the server carries the issue date as the same eight-digit string that
        // was given to formatDayLabel.
        assertEquals("20251215", loan["issueDate"].asString)
        driver.click("ON LOAN").click("Download")
            .until { activity is ReaderActivity && texts().containsAll(listOf("Diario de Valdeluz", "Page 1 of 4")) }
        // the page shows the PDF's first page as text
        val page = shadowOf(driver.activity.findViewById<WebView>(R.id.reader_web)).lastLoadedUrl
        // lastLoadedUrl is a file URI. Reading that file checks that the PDF's first page reached
        // the reader as text.
        assertTrue(File(URI(page)).readText().contains("Redacción de Valdeluz"))
    }

    @Test
    fun anIssueThatFailsToOpenTellsSo() {
        val driver = issues("6001").until { texts().contains("BORROW") }.click("BORROW").until { texts().contains("ON LOAN") }
        // Two 500 answers are queued, and opening the loan must then show the open-resource error
        // string.
        app.server.store.answerNextWith(500, times = 2)
        driver.click("ON LOAN").until { texts().contains(activity.getString(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE)) }
    }

    @Test
    fun aDateWithNoIssueIsRefused() {
        val driver = issues("6002").until { texts().contains(StringUtils.formatDate("20251101")) }
        // the issue of November is withdrawn while the list shows it
        app.server.store.libraries[0].title("6002")!!["dates"].asJsonArray.remove(1)
        // The tap uses the date as the list formatted it, so the outcome depends on the server's
        // answer for the removed date, not on the list.
        driver.click(StringUtils.formatDate("20251101")).until { texts().contains("The title has no issue on that date") }
    }

    /** A periodical whose first issue came out in January shows that month over it. */
    @Test
    fun aFirstIssueInJanuaryShowsItsMonth() {
        // Replacing the first date with 20250113 puts the first issue in January. It must happen
        // before issues() loads the list.
        app.server.store.libraries[0].title("6002")!!["dates"].asJsonArray.set(0, JsonPrimitive("20250113"))
        issues("6002").until { texts().containsAll(listOf(StringUtils.formatDate("20250113"), "January 2025")) }
    }
}
