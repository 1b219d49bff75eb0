/*
 * Drives the app under Robolectric against the ServerRule server and checks two ways in besides
 * the library search. The first is the VALDELUZ guest button, which leads to a form headed
 * "Guests' login". The second is the about screen, whose version label hides the basic login form
 * until its fifth tap. Each path passes only once the main activity shows.
 */
package velvitro.reader_kotlin.ui.authentication.login

import es.velvitro.secdigilib.R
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

/** J14: the guests' login of a library that invites guests, and the hidden login behind the about screen's version. */
@RunWith(RobolectricTestRunner::class)
class GuestLoginTest {

    @get:Rule
    val app = ServerRule()

    @Test
    fun aGuestEntersThroughTheGuestsLogin() {
        val driver = AppDriver().launch().click(R.id.searchLibraryTextView).click(VALDELUZ).click(R.id.guestButton)
        assertTrue(driver.texts().contains("Guests' login"))
        driver.type(R.id.idEditText, "invitado.luis").type(R.id.passwordEditText, "visita-2024")
            .click(R.id.termsCheckBox).click(R.id.loginButton)
            .until { activity is MainActivity }
    }

    @Test
    fun fiveTapsOnTheVersionOpenTheHiddenLogin() {
        val driver = AppDriver().launch().click(R.id.aboutButton)
        // Four taps only: the check below expects the form to be absent from the view tree, so the
        // fifth tap is the one that must reveal it.
        repeat(4) { driver.click(R.id.versionLabel) }
        assertTrue(driver.activity.findViewById<android.view.View>(R.id.basicLoginForm) == null)
        driver.click(R.id.versionLabel).until { activity.findViewById<android.view.View>(R.id.basicLoginForm) != null }
            .logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
    }
}
