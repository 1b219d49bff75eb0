/*
 * Drives the favourites screen and checks the favourites that the fake server stores for patron
 * V1001. The test removes one title through select mode, opens the remaining title's detail, then
 * removes all favourites. Each removal waits for a confirm dialog before the count or the empty
 * message changes.
 */
package velvitro.reader_kotlin.ui.lists

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader_kotlin.ui.main.MainActivity

/** The favourites (J70), from the lists section. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    @get:Rule
    val app = ServerRule()

    private fun favorites() = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
        .click("More").until { texts().contains("Lists") }
        .click("Lists").until { texts().contains("Favourites") }
        .click("Favourites").until { texts().containsAll(listOf("2 items", "Voces del río · Marina Soler", "Cocina de temporada · Tomás Vega")) }

    /**
     * The top navigation entry, whose arguments tell which title a click opened.
     */
    private fun AppDriver.place() = (activity as MainActivity).navController.currentBackStackEntry!!

    /**
     * Keeps only patron V1001's favourites, so entries of other patrons are ignored.
     */
    private fun anasFavorites() = app.server.store.let { s -> s.favorites(s.libraries[0]).filter { it["patronId"].asString == "V1001" } }

    @Test
    fun aPatronRemovesOneFavouriteThenAllAndOpensATitle() {
        // Select mode, one title, then remove. The dialog must be accepted before the count drops
        // to 1 item.
        val driver = favorites().click("Options").until { texts().contains("Select titles to remove") }
            .click("Select titles to remove").click("Voces del río · Marina Soler").click("Remove selected")
            .until { texts().contains("Accept") }.click("Accept").until { texts().contains("1 item") }
        assertEquals(listOf("5002"), anasFavorites().map { it["recordId"].asString })
        // Tapping the remaining title opens its detail, with its record id as bundle_record_id.
        assertEquals("5002", driver.click("Cocina de temporada · Tomás Vega").place().arguments!!.getString("bundle_record_id"))
        // Going back and reopening Favourites reloads the section. Remove all asks for Delete
        // before the empty message shows.
        driver.back().until { texts().contains("Favourites") }.click("Favourites").until { texts().contains("1 item") }
            .click("Options").until { texts().contains("Remove all") }.click("Remove all")
            .until { texts().contains("Delete") }.click("Delete").until { texts().contains("You have no favourite titles yet.") }
        assertTrue(anasFavorites().isEmpty())
    }
}
