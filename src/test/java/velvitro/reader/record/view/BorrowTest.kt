package velvitro.reader.record.view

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

/** Borrowing a title (J30): a free copy makes a loan the library keeps; a title with no free copy can't be borrowed. */
@RunWith(RobolectricTestRunner::class)
class BorrowTest {

    @get:Rule
    val app = ServerRule()

    @Test
    fun aFreeCopyIsLentAndATitleWithNoneIsRefused() {
        AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
        val borrow = app.koin.get<GetRecordAccess>()
        val loan = runBlocking { borrow("5001", "EPUB", null, "app").first() }
        assertEquals("5001", loan.recordId)
        assertEquals(listOf("5001"), app.server.store.libraries[0].patrons[0].loans!!.map { it["recordId"].asString })
        // Luis has the only copy of REC-2001
        val refused = assertThrows(ResponseException::class.java) { runBlocking { borrow("REC-2001", "EPUB", null, "app").first() } }
        assertEquals(409, refused.statusCode)
    }
}
