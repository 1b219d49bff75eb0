package recorddetail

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
import velvitro.reader_kotlin.ui.main.MainActivity

/**
 * A physical title's copies, its issues by year and the titles at the level below it (J37); a related
 * item chosen opens its title.
 */
@RunWith(RobolectricTestRunner::class)
class PhysicalCopiesTest {

    @get:Rule
    val app = ServerRule()

    private fun AppDriver.openedRecord() =
        (activity as MainActivity).navController.currentBackStackEntry!!.arguments?.getString("bundle_record_id")

    @Test
    fun theCopiesIssuesAndLowerLevelsOfAPhysicalTitle() {
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024")
            .until { activity is MainActivity }.link("https://valdeluz.example.org/record/7001")
            .until { texts().contains("Sala general · P BOL 2 · On loan until 2026-01-15") }
        // its copies are lent at the library, not in the app
        assertFalse(driver.texts().contains("BORROW"))
        driver.click("See all").until { texts().containsAll(listOf("All copies", "Biblioteca del Puerto · P BOL 4 · Available")) }
        // the issues by year, newest year first, each year's numbers in order
        driver.back().until { texts().contains("Issues by year") }.click("Issues by year").until { texts().contains("2025") }
        assertEquals(listOf("2025", "9", "2024", "7", "8"), driver.texts().dropWhile { it != "2025" }.take(5))
        driver.click("8").until { openedRecord() == "7004" }
        driver.back().until { texts().contains("Lower levels") }.click("Lower levels")
            .until { texts().contains("Índices del Boletín (1990-2020)") }.click("Índices del Boletín (1990-2020)")
            .until { openedRecord() == "7005" }
    }

    @Test
    fun aRelatedItemChosenOpensTheTitleItNames() {
        // the folder's map is catalogued as a title of its own
        AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024")
            .until { activity is MainActivity }.link("https://valdeluz.example.org/record/7301")
            .until { texts().contains("Cartoteca · MAP 12 · Available") }.click("Cartoteca · MAP 12 · Available")
            .until { openedRecord() == "7302" && texts().contains("Plano del puerto, 1890") }
    }
}
