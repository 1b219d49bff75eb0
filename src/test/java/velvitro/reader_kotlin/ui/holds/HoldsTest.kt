/*
 * Checks the holds screen against the holds that the fake server stores for the logged-in patron.
 * The screen tests cover borrowing a ready hold, cancelling two selected holds at once, and the
 * error shown when the first load fails. The last test calls HoldService2 directly and collects
 * its callback into a local variable until the result arrives.
 */
package velvitro.reader_kotlin.ui.holds

import app.store.model.HoldRecord
import es.velvitro.secdigilib.R
import holdservice.HoldCallback
import holdservice.HoldService2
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

/** The patron's holds (J45), from the More section. */
@RunWith(RobolectricTestRunner::class)
class HoldsTest {

    @get:Rule
    val app = ServerRule()

    /**
     * Waits for both seeded holds and the ready state, so every test starts from the loaded first
     * page.
     */
    private fun holds() = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
        .click("More").until { texts().contains("Holds") }
        .click("Holds").until { texts().containsAll(listOf("Cartas desde el puerto", "El jardín de invierno", "Ready to borrow")) }

    @Test
    fun aReadyHoldIsBorrowedAndGoesToTheBookshelf() {
        // The borrow answer names the title first; startsWith allows more text after it.
        val driver = holds().click("BORROW").until { texts().any { it.startsWith("Cartas desde el puerto: It is on your bookshelf") } }
        driver.click("Accept").until { "Cartas desde el puerto" !in texts() }
        // The borrowed title now counts among the bookshelf's items, three in all.
        driver.click("Bookshelf").until { texts().contains("All (3)") }
    }

    @Test
    fun twoSelectedHoldsAreCancelledAtOnce() {
        // the first card's cover starts the selection; a tap on another card adds it
        val driver = holds().click(R.id.thumbnail)
        // After both holds are cancelled, the list shows a hold that was not listed before.
        driver.click("El jardín de invierno").click("Cancel the selected holds").until { texts().contains("Mapas del cielo") }
        // H-13 is the only hold left among the patron's stored holds.
        assertEquals(listOf("H-13"), app.server.store.libraries[0].patrons[0].holds!!.map { it["id"].asString })
    }

    @Test
    fun aFailedFirstPageShowsTheError() {
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .click("More").until { texts().contains("Holds") }
        // Queues two 500 answers just before the Holds click, so that load fails and shows the
        // error.
        app.server.store.answerNextWith(500, times = 2)
        driver.click("Holds").until { texts().contains("Something went wrong. Please try again.") }
    }

    @Test
    fun aLaterPageOfHoldsFollowsTheFirst() {
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
        // Set by the callback and null until the holds arrive.
        var page: List<HoldRecord>? = null
        // Bypasses the screen. The test's name takes the arguments 2 and 1 as a later page.
        HoldService2(driver.activity).loadHolds(2, 1, object : HoldCallback {
            // Errors are dropped, so a failed call leaves page null.
            override fun onError(message: String) {}
            override fun onHoldsLoaded(holds: List<HoldRecord>) { page = holds }
        })
        // The wait ends once the callback has set page, and that page must hold only REC-2003.
        assertEquals(listOf("REC-2003"), driver.until { page != null }.let { page!!.map { it.recordId } })
    }
}
