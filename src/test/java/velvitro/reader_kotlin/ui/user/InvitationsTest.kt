package velvitro.reader_kotlin.ui.user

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

/** Guest invitations (J23), from the More screen's guests entry. */
@RunWith(RobolectricTestRunner::class)
class InvitationsTest {

    @get:Rule
    val app = ServerRule()

    /** Ana's guests screen, listing the invitation she sent before. */
    private fun guests() = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
        .click("More").until { texts().contains("Guests") }
        .click("Guests").until { texts().contains("pablo.ortiz@example.org") }

    /**
     * The invitations the store holds for the first library's first patron.
     */
    private fun sent() = app.server.store.let { it.invitations(it.libraries[0].patrons[0]) }

    private fun AppDriver.invite(email: String) = type("Guest's e-mail", email).click("Invite")

    @Test
    fun aPatronInvitesAGuestSeesTheInvitationAndForwardsOne() {
        val driver = guests().invite("eva.soto@example.org")
            .until { texts().containsAll(listOf("Invitation sent", "eva.soto@example.org")) }
        driver.click("Forward").until { texts().contains("Invitation forwarded") }
        // Forwarding marks the first stored invitation with a forwardedDate.
        assertTrue(sent()[0].has("forwardedDate"))
    }

    @Test
    fun anInvalidEmailIsNotSent() {
        guests().invite("eva.soto").until { texts().contains("Enter a valid e-mail address") }
        // Still only the invitation that was there before, so the invalid address never reached
        // the server.
        assertEquals(1, sent().size)
    }

    @Test
    fun theServersRefusalShowsItsCause() {
        // Re-inviting the existing guest is refused by the server, and the app shows the address
        // and the server's cause together.
        guests().invite("pablo.ortiz@example.org").until { texts().contains("pablo.ortiz@example.org: Already invited") }
    }
}
