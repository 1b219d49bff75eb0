/*
 * Walks the login screen through AppDriver's chain of clicks, typing and until conditions, and
 * checks what reaches the user. This covers the library list, the option picker of a library with
 * several login options, and the hidden picker of one with a single option. It also covers a field
 * error, the server's refusals and a missing network. Some tests queue failing status codes with
 * answerNextWith, so which request meets them depends on when they are queued.
 */
package velvitro.reader_kotlin.ui.authentication.login

import android.content.Context
import android.net.ConnectivityManager
import es.velvitro.secdigilib.R
import introduction.IntroductionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppDriver
import testsupport.NORVALIA
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader_kotlin.ui.main.MainActivity

/** J11 and J12: choosing the library and its login option, logging in, and the errors that reach the screen. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @get:Rule
    val app = ServerRule()

    @Test
    fun aLibraryWithSeveralLoginOptionsAsksForOneAndLogsIn() {
        val driver = AppDriver().launch().click(R.id.searchLibraryTextView)
        assertTrue(driver.texts().containsAll(listOf(VALDELUZ, NORVALIA)))
        driver.click(NORVALIA).click(R.id.searchLoginOptionsTextView)
        // The three names are NORVALIA's login options; the chosen one is passed again to logIn as
        // its option.
        assertTrue(driver.texts().containsAll(listOf("Central Library", "Rosalía High School", "Río Mayor Primary School")))
        driver.click("Rosalía High School")
            .logIn(NORVALIA, "jsmith", "Owl&Moon=7", option = "Rosalía High School")
            .until { activity is IntroductionActivity } // the main screen, at a first login, opens the library's tour
    }

    @Test
    fun aLibraryWithOneLoginOptionHasItChosenAndLogsIn() {
        val driver = AppDriver().launch().click(R.id.searchLibraryTextView).click(VALDELUZ)
        // With a single login option the picker view stays in the layout but is not shown.
        assertTrue(!driver.activity.findViewById<android.view.View>(R.id.searchLoginOptionsTextView).isShown)
        driver.logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
    }

    @Test
    fun anEmptyUserIdIsMarkedOnTheForm() {
        val driver = AppDriver().launch().logIn(VALDELUZ, "", "lectura2024")
        assertTrue(driver.activity.findViewById<android.view.View>(R.id.idError).isShown)
        // Both checks run right after logIn with no wait: the error view is shown and the screen
        // is still LoginActivity.
        assertTrue(driver.activity is LoginActivity)
    }

    @Test
    fun aWrongPasswordIsReported() {
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "wrong")
            .until { texts().contains("The user id or the password is wrong.") }
        assertTrue(driver.activity is LoginActivity)
    }

    @Test
    fun theServersRefusalsReachTheScreen() {
        // Each refusal starts from a new launch; the first expects any text mentioning devices,
        // the second the exact message with the server's code in brackets.
        AppDriver().launch().logIn(VALDELUZ, "pedro.ruiz", "tres-equipos").until { texts().any { "devices" in it } }
        AppDriver().launch().logIn(VALDELUZ, "carmen.vidal", "carne-2019").until { texts().contains("The login failed (KRS-2).") }
        val driver = AppDriver().launch().click(R.id.searchLibraryTextView).click(VALDELUZ)
            .type(R.id.idEditText, "ana.garcia").type(R.id.passwordEditText, "lectura2024").click(R.id.termsCheckBox)
        // Queued only once the form is filled, so the 429 falls on a request made from here on,
        // which the login button sends.
        app.server.store.answerNextWith(429)
        driver.click(R.id.loginButton).until { texts().any { "Too many" in it } }
    }

    @Test
    fun anotherLibraryWhoseConfigurationHasNotLoadedIsNotLoggedInto() {
        val driver = AppDriver().launch().click(R.id.searchLibraryTextView).click(VALDELUZ).click(R.id.termsCheckBox)
        // Ten 503 answers in a row, so the NORVALIA configuration chosen next cannot load; the
        // check below expects the library chooser's prompt rather than a login.
        app.server.store.answerNextWith(503, times = 10)
        driver.click(R.id.searchLibraryTextView).click(NORVALIA)
            .type(R.id.idEditText, "ana.garcia").type(R.id.passwordEditText, "lectura2024").click(R.id.loginButton)
        assertTrue(driver.texts().contains("Choose your library"))
    }

    @Test
    fun noNetworkIsReportedAsSuch() {
        val driver = AppDriver().launch().click(R.id.searchLibraryTextView).click(VALDELUZ)
        // The server is closed and the shadowed ConnectivityManager reports no active network, so
        // no reply can come; the message is matched case-insensitively on "internet".
        app.server.close()
        val manager = driver.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(manager).setActiveNetworkInfo(null)
        driver.type(R.id.idEditText, "ana.garcia").type(R.id.passwordEditText, "lectura2024")
            .click(R.id.termsCheckBox).click(R.id.loginButton)
            .until { texts().any { "internet" in it.lowercase() } }
        // Compares the exact class, so a subclass of LoginActivity would not pass here.
        assertEquals(LoginActivity::class.java, driver.activity.javaClass)
    }
}
