package velvitro.reader.suggestPurchase

import org.junit.Assert.assertEquals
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

/** Suggesting a title for the library to buy (J95), from the purchase suggestions screen. */
@RunWith(RobolectricTestRunner::class)
class SuggestPurchaseTest {

    @get:Rule
    val app = ServerRule()

    @Test
    fun aTitleIsSuggestedAndASecondSuggestionOfItIsRefused() {
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .click("More").until { texts().contains("Purchase suggestions") }
            .click("Purchase suggestions").click("Suggest a title")
            .until { activity is AddSuggestPurchaseActivity && texts().contains("Lighthouses of the North") }
            .click("Search").submit("Search titles to suggest", "faros")
            .until { texts().contains("El mar de los faros") && !texts().contains("Lighthouses of the North") }
            .click("Suggest").until { texts().contains("1") }
        val suggestions = app.server.store.let { it.suggestions(it.libraries[0].patrons[0]) }
        assertEquals("W-7004", suggestions.last()["nInf"].asString)
        driver.click("Suggest").until { texts().contains("This title has already been suggested") }
        assertEquals(suggestions.size, app.server.store.let { it.suggestions(it.libraries[0].patrons[0]) }.size)
    }
}
