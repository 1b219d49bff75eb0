/*
 * Opens a title's detail through title(), which waits for Available copies, then uses its menu.
 * Share via must send an intent chooser whose wrapped intent's text holds the record id. Report a
 * problem must leave exactly one report on the server, with the record, the patron and the
 * comment.
 */
package recorddetail

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader_kotlin.ui.main.MainActivity

/** Sharing a title and reporting a problem with it, from its detail's menu (J42). */
@RunWith(RobolectricTestRunner::class)
class ShareReportTest {

    @get:Rule
    val app = ServerRule()

    private fun title(id: String) = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024")
        .until { activity is MainActivity }.link("https://valdeluz.example.org/record/$id")
        .until { texts().contains("Available copies") }

    @Test
    fun aTitleIsSharedWithItsAddress() {
        val driver = title("5005").click("Share via")
        val chooser = driver.outside.last { it.action == Intent.ACTION_CHOOSER }
        // The chooser's EXTRA_INTENT holds another intent, and that intent's own EXTRA_INTENT
        // carries the shared text, so the extra is unwrapped twice.
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("5005"))
    }

    @Test
    fun aProblemIsReportedToTheLibrary() {
        title("5001").click("Report a problem").type("What is wrong with this title?", "Faltan páginas").click("Send")
            .until { ShadowToast.getTextOfLatestToast() == "Thank you: the library has been told." }
        // single() fails if the report was not sent or was sent more than once.
        val report = app.server.store.reports.single()
        assertEquals(listOf("5001", app.server.store.libraries[0].patrons[0].id, "Faltan páginas"),
            listOf(report["recordId"].asString, report["patronId"].asString, report["comment"].asString))
    }
}
