/*
 * Runs on a large landscape screen, set by Config for the whole class, and opens Career plans. One
 * test checks the current plan's skills with their read counts, then a skill's levels and titles.
 * The other opens a completed plan's certificate as an outgoing intent.
 */
package velvitro.reader_kotlin.ui.careerplan

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader_kotlin.ui.main.MainActivity

/** The career plan (J78): the current plan with its skills, levels and titles; the completed plans. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw720dp-w1280dp-h800dp-land")
class CareerPlanTest {

    @get:Rule
    val app = ServerRule()

    /**
     * The containsAll checks prove presence only, not the order of plans, skills or levels.
     */
    @Test
    fun theCurrentPlanShowsItsSkillsAndASkillsLevelsAndTitles() {
        // read: 5001 (finished) and 5005 (history) of Lectura crítica's three, none of Cocina y cultura's one
        AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .click("Career plans")
            .until { texts().containsAll(listOf("Bibliotecaria digital", "Auxiliar de biblioteca", "Técnica de biblioteca",
                "Lectura crítica", "2/3 titles", "Cocina y cultura", "0/1 title")) }
            .click("Lectura crítica")
            .until { texts().containsAll(listOf("Inicial", "2 titles", "Avanzado", "1 title", "El faro de las gaviotas", "Voces del río")) }
    }

    @Test
    fun aCompletedPlanOpensItsCertificate() {
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .click("Career plans").click("Completed")
            .until { texts().contains("Lectora iniciada") }
            .click("Certificate")
        // The certificate's address is the data of the last intent sent out of the app.
        assertEquals("https://valdeluz.example.org/certificados/CP-1.pdf", driver.outside.last().dataString)
    }
}
