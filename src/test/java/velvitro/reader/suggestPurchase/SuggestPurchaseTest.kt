/*
 * Walks the purchase-suggestion screen: from More to the suggestion list, then a title search
 * whose results must replace the screen's first titles. The tests then suggest a found title,
 * toggle a filter chip, or force a failed search. They check the adapter counts or the fake
 * server's stored suggestions for the first patron.
 */
package velvitro.reader.suggestPurchase

import androidx.recyclerview.widget.RecyclerView
import es.velvitro.secdigilib.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader.suggestPurchase.presenter.SuggestFilterAdapter
import velvitro.reader.suggestPurchase.view.AddSuggestPurchaseActivity
import velvitro.reader_kotlin.ui.main.MainActivity

/** Suggesting a title for the library to buy (J95), from the purchase suggestions screen. */
@RunWith(RobolectricTestRunner::class)
class SuggestPurchaseTest {

    @get:Rule
    val app = ServerRule()

    @Test
    fun aTitleIsSuggestedAndASecondSuggestionOfItIsRefused() {
        // Waiting until "Lighthouses of the North" is gone ensures that the titles shown are the
        // search's results, not the opening list.
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .click("More").until { texts().contains("Purchase suggestions") }
            .click("Purchase suggestions").click("Suggest a title")
            .until { activity is AddSuggestPurchaseActivity && texts().contains("Lighthouses of the North") }
            .click("Search").submit("Search titles to suggest", "faros")
            .until { texts().contains("El mar de los faros") && !texts().contains("Lighthouses of the North") }
            .click("Suggest").until { texts().contains("1") }
        val suggestions = app.server.store.let { it.suggestions(it.libraries[0].patrons[0]) }
        // The last stored suggestion must have nInf W-7004.
        assertEquals("W-7004", suggestions.last()["nInf"].asString)
        // A second Suggest on the same title is refused with a message, and the store's suggestion
        // count is checked again after it.
        driver.click("Suggest").until { texts().contains("This title has already been suggested") }
        assertEquals(suggestions.size, app.server.store.let { it.suggestions(it.libraries[0].patrons[0]) }.size)
    }

    /** The suggestion screen, its titles found for "faros". */
    private fun foundFaros(): AppDriver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
        .click("More").until { texts().contains("Purchase suggestions") }
        .click("Purchase suggestions").click("Suggest a title")
        .until { activity is AddSuggestPurchaseActivity && texts().contains("Lighthouses of the North") }
        .click("Search").submit("Search titles to suggest", "faros")
        .until { texts().contains("El mar de los faros") && !texts().contains("Lighthouses of the North") }

    @Test
    fun aChosenValueTappedTwiceBeforeTheResultsComeIsRemovedOnce() {
        val driver = foundFaros().click("Filters").click("Autor").click("Inés Castro").click("Apply")
        val adapter = driver.activity.findViewById<RecyclerView>(R.id.facets_list).adapter as SuggestFilterAdapter
        // A view holder is built and bound by hand for position 0, and its chip is clicked twice
        // with no wait between the taps, so both happen before any results return.
        val chip = adapter.createViewHolder(driver.activity.findViewById(R.id.facets_list), 0).also { adapter.bindViewHolder(it, 0) }.itemView
        chip.performClick()
        chip.performClick()
        // The list must end empty: the value is removed once and not put back by the second tap.
        driver.until { adapter.itemCount == 0 }
    }

    @Test
    fun aFailedSearchKeepsNoTitlesOfTheSearchBefore() {
        val driver = foundFaros()
        // The next answer, the one for the new search, fails with 503; the results list must then
        // be empty rather than keep the "faros" titles.
        app.server.store.answerNextWith(503)
        driver.click("Search").submit("Search titles to suggest", "jardín")
            .until { activity.findViewById<RecyclerView>(R.id.search_result_suggest_list).adapter!!.itemCount == 0 }
    }
}
