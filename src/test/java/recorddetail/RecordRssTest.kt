/*
 * Follows the RSS issues of the periodical 6010 from its detail in two ways. One goes through See
 * all to RecordRssDetailActivity and back with a chosen issue. The other goes from the Latest
 * issues carousel straight to an issue, which is then borrowed. The first test reads the
 * navigation arguments MainActivity received, and the second checks the server's loans for the
 * issue's own id.
 */
package recorddetail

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
import velvitro.reader_kotlin.ui.main.MainActivity
import velvitro.reader_kotlin.ui.records.model.RecordRssUI
import velvitro.reader_kotlin.ui.records.view.RecordRssDetailActivity

/**
 * A periodical's RSS issues (J36): all of them from its detail; the one chosen opens its title,
 * borrowed through the periodical's RSS checkout.
 */
@RunWith(RobolectricTestRunner::class)
class RecordRssTest {

    @get:Rule
    val app = ServerRule()

    @Test
    fun anIssueChosenAmongAllOpensItsTitle() {
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024")
            .until { activity is MainActivity }.link("https://valdeluz.example.org/record/6010")
            .until { texts().contains("Latest issues") }.click(R.id.see_all_numbers_button)
            .until { activity is RecordRssDetailActivity && texts().containsAll(listOf("All issues", "Mar Abierto, octubre de 2025")) }
            .click("Mar Abierto, noviembre de 2025").until { activity is MainActivity }
        val place = (driver.activity as MainActivity).navController.currentBackStackEntry!!.arguments!!
        val issue = place.getParcelable<RecordRssUI>("bundle_record_rss")!!
        // The November issue, 6010-2511, is expected with the periodical's id as bundle_record_id
        // and with the October issue, 6010-2510, as nextModuleId.
        assertEquals(listOf("6010", "6010-2511", "6010-2510"), listOf(place.getString("bundle_record_id"), issue.moduleId, issue.nextModuleId))
    }

    @Test
    fun anIssueOfTheLatestOpensItsTitleBorrowedThroughItsPeriodical() {
        // The wait requires that Latest issues has gone and that the issue name shows at least
        // twice. This ensures the issue's own detail has loaded before BORROW is tapped.
        AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024")
            .until { activity is MainActivity }.link("https://valdeluz.example.org/record/6010")
            .until { texts().contains("Latest issues") }.click("Mar Abierto, octubre de 2025")
            .until { "Latest issues" !in texts() && texts().count { it == "Mar Abierto, octubre de 2025" } >= 2 && texts().contains("BORROW") }
            .click("BORROW").until { app.server.store.libraries[0].patrons[0].loans!!.any { it["recordId"].asString == "6010-2510" } }
    }
}
