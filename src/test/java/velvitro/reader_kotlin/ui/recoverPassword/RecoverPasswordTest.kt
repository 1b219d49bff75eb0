/*
 * Drives the password-recovery screen, reached from the login's library picker without logging in,
 * through three answers of one server: a confirmation for a known user id, a refusal for an
 * unknown one, and a refusal after the same id has been sent several times.
 */
package velvitro.reader_kotlin.ui.recoverPassword

import es.velvitro.secdigilib.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ

/** J15: "Forgot your password?" on the login; a known user id, an unknown one and too many requests. */
@RunWith(RobolectricTestRunner::class)
class RecoverPasswordTest {

    @get:Rule
    val app = ServerRule()

    /**
     * Fills the user id field and presses Send, returning what click returns, so further sends and
     * until chain onto it.
     */
    private fun AppDriver.send(user: String) = type("User id", user).click("Send")

    @Test
    fun aKnownUserIdIsConfirmedAnUnknownOneAndTooManyRequestsAreRefused() {
        val driver = AppDriver().launch().click(R.id.searchLibraryTextView).click(VALDELUZ)
            .click("Forgot your password?")
        driver.send("ana.garcia").until { texts().contains("We have sent you the instructions to set a new password.") }
        driver.send("nobody").until { texts().contains("No patron has that user id.") }
        // These three sends follow the two above in the same test, so when the refusal is awaited
        // the known id has gone out four times in all, with one unknown id in between.
        driver.send("ana.garcia").send("ana.garcia").send("ana.garcia")
            .until { texts().contains("Too many requests. Wait a few minutes and try again.") }
    }
}
