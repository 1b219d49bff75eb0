/*
 * Exercises the catalogue search through the app's screens against the test server's catalogue, on
 * a tablet landscape configuration unless a test resets the qualifiers. Most tests start from
 * searchScreen, submit a query and wait for the result count; place reads the navigation back
 * stack to check where a tap or link landed, by destination id or by the arguments it carries.
 */
package velvitro.reader_kotlin.ui.search

import android.content.Intent
import android.net.Uri
import android.view.View
import es.velvitro.secdigilib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader.suggestPurchase.view.AddSuggestPurchaseActivity
import velvitro.reader_kotlin.ui.main.MainActivity

/** The catalogue's search with its filters (J26), its suggestions and recent searches (J27). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw720dp-w1280dp-h800dp-land")
class SearchTest {

    @get:Rule
    val app = ServerRule()

    /** The search screen, from the tablet's side menu. */
    private fun searchScreen() = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
        .click("Search").until { place().destination.id == R.id.searchFragment }

    /**
     * Throws if the current activity is not MainActivity or its back stack is empty, so call it
     * only after an until that reached MainActivity.
     */
    private fun AppDriver.place() = (activity as MainActivity).navController.currentBackStackEntry!!

    @Test
    fun aFilterNarrowsTheResultsAndATitleOpensItsPlace() {
        val driver = searchScreen().submit("Search titles, authors or subjects", "gaviotas")
            .until { texts().containsAll(listOf("Titles found: 3", "El faro de las gaviotas", "Gaviotas en invierno", "The Seagull's Song")) }
        // MP3 keeps one of the three titles; the next lines check that El faro de las gaviotas is
        // gone and that Gaviotas en invierno can still be tapped.
        driver.click("Filters").click("MP3").until { texts().contains("Titles found: 1") }
        assertFalse(driver.texts().contains("El faro de las gaviotas"))
        driver.click("Gaviotas en invierno")
        // The tapped title's destination carries its record id under bundle_record_id, here 5004
        // for Gaviotas en invierno.
        assertEquals("5004", driver.place().arguments!!.getString("bundle_record_id"))
    }

    @Test
    fun aGroupsNameShowsAllTheFiltersValuesAPageEach() {
        val driver = searchScreen().submit("Search titles, authors or subjects", "gaviotas").until { texts().contains("Titles found: 3") }
            .click("Filters").click("Idioma")
        // Tapping the group's name, not one of its values, shows the pager holding that group's
        // values.
        assertTrue(driver.activity.findViewById<View>(R.id.filters_pager).isShown)
        driver.click("English").until { texts().contains("Titles found: 1") }
    }

    @Test
    fun theSuggestRowOpensTheSuggestionOfATitle() {
        searchScreen().submit("Search titles, authors or subjects", "submarinos").click("Suggest a title")
            .until { activity is AddSuggestPurchaseActivity }
    }

    @Test
    fun removingTheFilterBringsBackAllTheResults() {
        searchScreen().submit("Search titles, authors or subjects", "gaviotas").until { texts().contains("Titles found: 3") }
            .click("Filters").click("English").until { texts().contains("Titles found: 1") }
            .click("Remove the filter").until { texts().contains("Titles found: 3") }
    }

    /**
     * The empty qualifiers below override the class's tablet configuration, so this test and the
     * next run on the default screen.
     */
    @Test
    @Config(qualifiers = "")
    fun aSearchWithNoResultShowsItsEmptyState() {
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
        // The link is expected to open the search screen with submarinos already searched, a query
        // the catalogue has no title for.
        driver.link("https://valdeluz.example.org/search?q=submarinos").until { texts().contains("No titles match your search.") }
        assertEquals(R.id.searchFragment, driver.place().destination.id)
    }

    @Test
    @Config(qualifiers = "")
    fun aCataloguesLinkShowsItsTitles() {
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
        // An explicit VIEW intent to MainActivity whose only data is 301; the catalogue it names
        // is expected to list two titles.
        driver.deliver(Intent(Intent.ACTION_VIEW, Uri.parse("301"), driver.activity, MainActivity::class.java))
            .until { texts().containsAll(listOf("Titles found: 2", "Voces del río", "El faro de las gaviotas")) }
    }

    @Test
    fun recentSearchesStayWhenTheScreenOpensAgainAndSuggestTitlesWhileTyping() {
        val driver = searchScreen().submit("Search titles, authors or subjects", "invierno").until { texts().contains("Titles found: 1") }
        // Leaving and reopening Search must still list invierno as a recent search.
        driver.back().click("Search").until { texts().contains("invierno") }
        driver.type("Search titles, authors or subjects", "faro").until { texts().contains("El faro de las gaviotas") }
        // Clearing the field brings the recent searches back, and tapping one runs it again.
        driver.type("Search titles, authors or subjects", "").click("invierno").until { texts().contains("Titles found: 1") }
    }
}
