/*
 * Logs in to VALDELUZ with two loans, an ebook and an audiobook, and checks the format filters
 * with their counts, a filter with no loans, and the ebook opening in ReaderActivity. The last
 * test reads the ebook to its last page. It then checks that the progress and the downloaded mark
 * show back on the bookshelf, and again after the filter is switched away and back.
 */
package velvitro.reader_kotlin.ui.bookshelf

import android.view.View
import es.velvitro.secdigilib.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader.nubePlayer.view.ReaderActivity
import velvitro.reader_kotlin.ui.main.MainActivity

/** The bookshelf of loans (J43), from the bottom bar; an ebook loan opens in the reader (J48). */
@RunWith(RobolectricTestRunner::class)
class BookshelfTest {

    @get:Rule
    val app = ServerRule()

    @Test
    fun theBookshelfListsTheLoansByFormatAndAnEmptyFilterShowsTheEmptyBookshelf() {
        // Each filter label carries its count of loans: two in all, one audiobook.
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .click("Bookshelf").until { texts().containsAll(listOf("El faro de las gaviotas", "Voces del río", "All (2)", "Audiobooks (1)")) }
        driver.click("Ebooks (1)").until { texts().contains("El faro de las gaviotas") && "Voces del río" !in texts() }
        // Videos (0) has no loans, so the list gives way to the empty-bookshelf message.
        driver.click("Videos (0)").until { texts().any { it.startsWith("Your bookshelf is empty") } }
        assertFalse(driver.texts().contains("El faro de las gaviotas"))
    }

    @Test
    fun anEbookLoanOpensInTheReader() {
        AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .click("Bookshelf").until { texts().contains("Ebooks (1)") }
            .click("Ebooks (1)").until { "Voces del río" !in texts() }
            .click("Access").until { activity is ReaderActivity && texts().containsAll(listOf("El faro de las gaviotas", "Page 1 of 4")) }
    }

    @Test
    fun anEbookReadToItsEndShowsItsProgressAndItsDownloadedMarkBackOnTheBookshelfAndAfterAReload() {
        // Jumping to the chapter from Contents and pressing Next lands on page 4 of 4, the last
        // page, before going back.
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .click("Bookshelf").until { texts().contains("Ebooks (1)") }
            .click("Ebooks (1)").until { "Voces del río" !in texts() }
            .click("Access").until { activity is ReaderActivity && texts().contains("Page 1 of 4") }
            .click("Contents").click("El farero").click("Next").until { texts().contains("Page 4 of 4") }
            .back().until { activity is MainActivity && texts().contains("100%") }
        // The downloaded indicator, last reading and size views must all be shown once the ebook
        // has been read.
        listOf(R.id.downloadedIndicator, R.id.lastReading, R.id.tvSizeValue).forEach { assertTrue(driver.activity.findViewById<View>(it).isShown) }
        // Switching to All and back to Ebooks rebuilds the list, and the mark is expected still
        // there.
        driver.click("All (2)").click("Ebooks (1)").until { texts().contains("100%") && "Voces del río" !in texts() }
        assertTrue(driver.activity.findViewById<View>(R.id.downloadedIndicator).isShown)
    }
}
