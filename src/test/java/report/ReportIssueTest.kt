package report

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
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

/** Reporting an issue with a title (the title detail's menu), as the detail opens the dialog for 5001. */
@RunWith(RobolectricTestRunner::class)
class ReportIssueTest {

    @get:Rule
    val app = ServerRule()

    @Test
    fun anIssueWithATitleIsSentToTheLibrary() {
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
        ReportIssueDialog(driver.activity as FragmentActivity, "5001").show()
        driver.type("What is wrong with this title?", "Faltan las últimas páginas").click("Send")
            .until { ShadowToast.getTextOfLatestToast() == "Thank you: the library has been told." }
        val report = app.server.store.reports.single()
        assertEquals(listOf("5001", app.server.store.libraries[0].patrons[0].id, "Faltan las últimas páginas"),
            listOf(report["recordId"].asString, report["patronId"].asString, report["comment"].asString))
    }
}
