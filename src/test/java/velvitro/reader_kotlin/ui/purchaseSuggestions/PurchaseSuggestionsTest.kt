/*
 * Reaches the purchase suggestions from More and checks them against the server's store: deleting
 * one, opening a bought one, filtering by status, adding one from the search screen, and a failed
 * load. The suggestions helper waits for three titles and a Refused status, so each test that uses
 * it starts from the full list. aFailedLoadIsTold stops at the More screen instead, so it can
 * queue the failure before the list is asked for.
 */
package velvitro.reader_kotlin.ui.purchaseSuggestions

import es.velvitro.secdigilib.R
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
import velvitro.reader.suggestPurchase.view.AddSuggestPurchaseActivity
import velvitro.reader_kotlin.ui.main.MainActivity

/** The patron's purchase suggestions (J96), from the More screen. */
@RunWith(RobolectricTestRunner::class)
class PurchaseSuggestionsTest {

    @get:Rule
    val app = ServerRule()

    private fun more() = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
        .click("More").until { texts().contains("Purchase suggestions") }

    private fun suggestions() = more().click("Purchase suggestions")
        .until { texts().containsAll(listOf("El jardín de invierno", "Voces del río", "Manual de astronomía", "Refused")) }

    /**
     * The navigation back stack's current entry, used to read the arguments its destination was
     * opened with; the !! fails if there is none.
     */
    private fun AppDriver.place() = (activity as MainActivity).navController.currentBackStackEntry!!

    @Test
    fun aSuggestionIsDeletedAndABoughtOneOpensItsTitle() {
        // Clicks the first Delete on screen and waits until the message shows and that title is
        // gone.
        val driver = suggestions().click("Delete").until { texts().contains("Suggestion deleted") && !texts().contains("El jardín de invierno") }
        // The store's count for the first patron drops to two.
        assertEquals(2, app.server.store.let { it.suggestions(it.libraries[0].patrons[0]) }.size)
        driver.click("Voces del río")
        // The bought title opens a destination whose bundle_record_id argument is 5003.
        assertEquals("5003", driver.place().arguments!!.getString("bundle_record_id"))
    }

    @Test
    fun theStatusFilterShowsOnlyTheSelectedStatuses() {
        // Filter both opens and closes the sheet, with the waiting and refused boxes clicked in
        // between.
        val driver = suggestions().click("Filter").click(R.id.check_waiting).click(R.id.check_refused).click("Filter")
            .until { texts().contains("Voces del río") && !texts().contains("El jardín de invierno") }
        assertFalse(driver.texts().contains("Manual de astronomía"))
    }

    @Test
    fun aNewSuggestionShowsBackOnTheList() {
        // The search for north must leave out El mar de los faros. After Suggest, the test waits
        // for a 1 to show, and back must show the new title next to an older one.
        suggestions().click("Suggest a title").until { activity is AddSuggestPurchaseActivity && texts().contains("Lighthouses of the North") }
            .click("Search").submit("Search titles to suggest", "north")
            .until { texts().contains("Lighthouses of the North") && !texts().contains("El mar de los faros") }
            .click("Suggest").until { texts().contains("1") }
            .back().until { activity is MainActivity && texts().containsAll(listOf("Lighthouses of the North", "Voces del río")) }
    }

    @Test
    fun aFailedLoadIsTold() {
        val driver = more()
        // Queued only once More shows, so the login and start requests are already answered.
        app.server.store.answerNextWith(500)
        driver.click("Purchase suggestions").until { texts().contains("Something went wrong. Please try again.") }
        assertFalse(driver.texts().contains("Voces del río"))
    }
}
