/*
 * Drives the download of Ana's loan of 5001 through the app. loan() logs in through the UI and
 * fetches the loan record. downloadLoan() starts DownloadHandler and confirms its Download prompt.
 * The tests then check the saved file, cancellation from the UI and from the queue, and the
 * licence answer.
 */
package download

import androidx.appcompat.app.AppCompatActivity
import app.config2.RecordRepository
import app.data.ReaderDao
import app.loans.LoanRecord
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reading.DownloadQueueUseCase
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import usecases.CheckLicenseUseCase
import velvitro.reader.nubePlayer.view.ReaderActivity
import velvitro.reader_kotlin.ui.main.MainActivity

/**
 * Downloading a borrowed title for offline reading (J33) as the title's detail starts it for Ana's
 * loan of 5001: the file comes from the library's server, or is cancelled; a protected file's
 * licence is refused.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {

    @get:Rule
    val app = ServerRule()

    /**
     * Only loan() sets this field, and book() and the tests read it, so loan() must run before
     * either.
     */
    private lateinit var driver: AppDriver

    private fun loan(): LoanRecord {
        driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
        return runBlocking { app.koin.get<RecordRepository>().fetchRecord("5001", true).first() }
    }

    /** Starts the download, accepting it on mobile data (the device's network here). */
    private fun downloadLoan() {
        val loan = loan()
        DownloadHandler(driver.activity as AppCompatActivity, app.koin.get()).start(loan, false, false)
        driver.click("Download")
    }

    /**
     * Downloads are stored under filesDir/books as the record id plus .epub. The cancel test also
     * checks for a .part file there.
     */
    private fun book(name: String) = File(driver.activity.filesDir, "books/$name")

    @Test
    fun aBorrowedEpubIsDownloadedForReadingOffline() {
        downloadLoan()
        driver.until { activity is ReaderActivity }
        assertArrayEquals(app.server.store.shelf.epub("5001", "El faro de las gaviotas"), book("5001.epub").readBytes())
        assertTrue(runBlocking { app.koin.get<ReaderDao>().getLoanAllInfo("5001")!!.downloaded })
    }

    @Test
    fun aCancelledDownloadLeavesNothingOnTheDevice() {
        // Slow files keep the transfer running long enough for the read count to pass zero, so the
        // Cancel lands in the middle of the download.
        app.server.store.slowFiles = true
        downloadLoan()
        val queue = app.koin.get<DownloadQueueUseCase>()
        // The ?: 0 treats a download not yet queued as having no progress, so the wait lasts until
        // some bytes have been read.
        driver.until { (queue.downloads.value["5001"]?.read ?: 0) > 0 }.click("Cancel")
        assertEquals(null, queue.downloads.value["5001"])
        assertFalse(book("5001.epub").exists() || book("5001.epub.part").exists())
    }

    @Test
    fun aDownloadAskedForTwiceStopsOnOneCancel() {
        app.server.store.slowFiles = true
        val loan = loan()
        val queue = app.koin.get<DownloadQueueUseCase>()
        queue.enqueue(loan, null)
        driver.until { (queue.downloads.value["5001"]?.read ?: 0) > 0 }
        // The same loan is enqueued a second time while it runs, then cancelled once. The entry
        // must still be gone after two settles.
        queue.enqueue(loan, null)
        queue.cancel(loan)
        driver.settle().settle()
        assertEquals(null, queue.downloads.value["5001"])
    }

    @Test
    fun theLicenceServerRefusesAProtectedFile() {
        val loan = loan()
        var licence: String? = null
        app.koin.get<CheckLicenseUseCase>().execute(loan.recordId, loan.loanId, { licence = it }, {})
        driver.until { licence != null }
        // The refusal comes through the success callback as an empty licence. The error callback
        // is an empty lambda, so only the success callback can end the wait.
        assertEquals("", licence)
    }
}
