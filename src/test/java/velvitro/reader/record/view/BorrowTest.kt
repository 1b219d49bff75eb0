package velvitro.reader.record.view

import app.data.DataSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import usecases.GetRecordAccess
import velvitro.reader.utils.network.exceptions.ResponseException
import velvitro.reader_kotlin.ui.main.MainActivity

/**
 * Borrowing a title (J30): a free copy makes a loan the library keeps; a title with no free copy
 * can't be borrowed. A hold on it (J31) is queued once.
 */
@RunWith(RobolectricTestRunner::class)
class BorrowTest {

    @get:Rule
    val app = ServerRule()

    private fun logIn() =
        AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }

    @Test
    fun aFreeCopyIsLentAndATitleWithNoneIsRefused() {
        logIn()
        val borrow = app.koin.get<GetRecordAccess>()
        val loan = runBlocking { borrow("5002", "PDF", null, "app").first() }
        assertEquals("5002", loan.recordId)
        assertEquals("5002", app.server.store.libraries[0].patrons[0].loans!!.last()["recordId"].asString)
        // Luis has the only copy of REC-2001
        val refused = assertThrows(ResponseException::class.java) { runBlocking { borrow("REC-2001", "EPUB", null, "app").first() } }
        assertEquals(409, refused.statusCode)
    }

    @Test
    fun theBannersTitleIsBorrowedFromItsDetailAndLaterDetailsOpen() {
        val loans = { app.server.store.libraries[0].patrons[0].loans.orEmpty().filter { it["recordId"].asString == "5002" } }
        val driver = logIn().link("https://valdeluz.example.org/record/5002").until { texts().contains("BORROW") }.click("BORROW")
            .until { loans().isNotEmpty() && !texts().contains("BORROW") }
        // a title borrowed whole, with no issue date; its title in the patron's language
        assertEquals("", loans().single()["issueDate"].asString)
        assertEquals("Cocina de temporada", loans().single()["title"].asString)
        driver.link("https://valdeluz.example.org/record/5003").until { texts().contains("PLAY") }
    }

    @Test
    fun aSecondHoldSaysTheTitleIsAlreadyOnHold() {
        logIn()
        val server = app.koin.get<DataSource>()
        assertEquals("WAITING", runBlocking { server.requestHold("REC-2001", null, "app") }.status)
        val again = assertThrows(ResponseException::class.java) { runBlocking { server.requestHold("REC-2001", null, "app") } }
        assertEquals(409, again.statusCode)
    }
}
