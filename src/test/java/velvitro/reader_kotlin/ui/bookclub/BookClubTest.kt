/*
 * Opens the book club from the More menu and checks its page. It then opens the club's home, a
 * section and an experience, each leaving the app as an outgoing intent whose address carries a
 * token.
 */
package velvitro.reader_kotlin.ui.bookclub

import android.content.Intent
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

/** The learning experiences (J80): the club's configuration and the patron's carousels, its site and sections opened signed. */
@RunWith(RobolectricTestRunner::class)
class BookClubTest {

    @get:Rule
    val app = ServerRule()

    /**
     * The last outgoing intent wraps the page's own intent in EXTRA_INTENT, as a chooser does; !!
     * fails the test if it is missing.
     */
    private fun AppDriver.opened(): Intent = outside.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!

    @Test
    fun theExperiencesAndTheClubsPagesOpenSignedForThePatron() {
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .click("More").click("Book club").until { texts().contains("Leemos juntos: el mar") }
        // the club's own title, only Ana's experience, its titles
        assertTrue(driver.texts().containsAll(listOf("Create Club de lectura de Valdeluz", "El faro de las gaviotas", "The Seagull's Song")))
        assertTrue("Clásicos de Luis" !in driver.texts())
        driver.click("Go to Club de lectura de Valdeluz")
        assertEquals("Club de lectura de Valdeluz", driver.outside.last().getStringExtra(Intent.EXTRA_TITLE))
        // Tokens count up in the order of the openings: OLE-1 for the home, OLE-2 for Grades,
        // OLE-3 for the experience, so reordering the clicks changes every expected URL.
        assertEquals("https://club.valdeluz.example.org/home?token=OLE-1", driver.opened().dataString)
        driver.click("Grades")
        assertEquals("https://club.valdeluz.example.org/section/grades?token=OLE-2", driver.opened().dataString)
        driver.click("El faro de las gaviotas")
        assertEquals("https://club.valdeluz.example.org/experience/EXP-1?token=OLE-3", driver.opened().dataString)
        // The store's bookClubLogins maps the experience's token to the patron id V1001.
        assertEquals("V1001", app.server.store.bookClubLogins["OLE-3"])
    }
}
