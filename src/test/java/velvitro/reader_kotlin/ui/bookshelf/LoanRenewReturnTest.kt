/*
 * Opens the first VALDELUZ patron's bookshelf and acts on its two loans. It checks a renewal the
 * server accepts, read back on the loan object in the server's store, and an early return. It also
 * checks a renewal refused with the server's reason, and the options menu after a rotation.
 */
package velvitro.reader_kotlin.ui.bookshelf

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader_kotlin.ui.main.MainActivity

/** Renewing a loan and returning it early (J44), from the bookshelf's rows and options. */
@RunWith(RobolectricTestRunner::class)
class LoanRenewReturnTest {

    @get:Rule
    val app = ServerRule()

    private fun bookshelf() = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
        .click("Bookshelf").until { texts().containsAll(listOf("El faro de las gaviotas", "Voces del río")) }

    @Test
    fun aRenewedLoanEndsTwoWeeksLaterAndAReturnedOneLeavesTheBookshelf() {
        // The store's JSON object for loan 301 is read again after the renewal, so the check sees
        // what the server wrote into it.
        val loan = app.server.store.libraries[0].patrons[0].loans!!.first { it["id"].asInt == 301 }
        val end = loan["endTime"].asLong
        val driver = bookshelf().click("Renew").until { "Renew" !in texts() }
        // Two weeks in milliseconds: 14 × 24 × 3600 × 1000 = 1,209,600,000, added to the end read
        // before renewing.
        assertEquals(end + 14 * 24 * 3600 * 1000L, loan["endTime"].asLong)
        driver.click("Options of Voces del río").click("Return").until { "Voces del río" !in texts() }
    }

    @Test
    fun aLoanRenewedBeforeIsRefusedWithTheServersReason() {
        val driver = bookshelf().click("Options of Voces del río").click("Renew")
            .until { texts().contains("This loan has already been renewed as many times as the library allows.") }
        driver.click("Accept")
        assertFalse(driver.texts().contains("Error"))
    }

    @Test
    fun aLoansOptionsStayWithTheirTitleWhenTheDeviceTurns() {
        val driver = bookshelf().click("Options of Voces del río").until { texts().contains("Return") }.rotate()
        // filter keeps the screen's order, so after the rotation the title must come before Renew
        // and Return.
        assertEquals(listOf("Voces del río", "Renew", "Return"), driver.texts().filter { it in listOf("Voces del río", "Renew", "Return") })
    }
}
