package velvitro.reader.signUp.view

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import es.velvitro.secdigilib.R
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
import velvitro.reader_kotlin.ui.authentication.login.LoginActivity
import velvitro.reader_kotlin.ui.onboarding.view.OnboardingActivity

/** The sign-up (J16): Valdeluz's form, the validation code, then the new patron's login. */
@RunWith(RobolectricTestRunner::class)
class SignUpActivityTest {

    @get:Rule
    val app = ServerRule()

    /**
     * From the login: Valdeluz's form filled in with this e-mail, this postal code (checked at the
     * library as its field loses the focus) and more, the terms accepted, sent; sent again if the
     * check was still under way.
     */
    private fun signUp(email: String, postalCode: String = "28001", more: AppDriver.() -> AppDriver = { this }): AppDriver =
        AppDriver().launch().click(R.id.searchLibraryTextView).click(VALDELUZ).until { texts().contains("Sign up") }.click("Sign up")
            .until { activity is SignUpActivity }
            .type("User id *", "luis.prado").type("Name *", "Luis Prado").type("E-mail *", email)
            .type("Password *", "nubes2025").submit("edit_input_valid", "nubes2025").submit("Postal code", postalCode)
            .more().click(R.id.check_box).click(R.id.register_button)
            .apply { if (texts().contains("Fill in the marked fields.")) back().click(R.id.register_button) }

    @Test
    fun theNewPatronValidatesTheCodeAndLogsIn() {
        val driver = signUp("luis.prado@example.org").until { texts().contains("Validate") }
        driver.type("Code", app.server.store.validationCode("luis.prado")!!).click("Validate")
            .until { activity is LoginActivity }
        // in: Valdeluz asks its new patron for his interests
        driver.logIn(VALDELUZ, "luis.prado", "nubes2025").until { activity is OnboardingActivity }
    }

    @Test
    fun aWrongEmailIsNotSent() {
        val driver = signUp("luis.prado@")
        assertTrue(driver.texts().contains("Fill in the marked fields."))
        val email = driver.activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.register_fields_list)
            .getChildAt(2).findViewById<EditText>(R.id.edit_input)
        assertEquals("The format is not valid.", email.error)
        assertEquals(null, app.server.store.validationCode("luis.prado"))
    }

    /** A confirmation that differs from the password only in letter case is marked, not sent. */
    @Test
    fun aConfirmationInOtherCaseIsNotSent() {
        val driver = signUp("luis.prado@example.org") { type("edit_input_valid", "NUBES2025") }
        assertTrue(driver.texts().contains("Fill in the marked fields."))
        assertEquals(null, app.server.store.validationCode("luis.prado"))
    }

    /** A pupil of one of Valdeluz's tutors' centres names a tutor; a wrong tutor's e-mail is marked, not sent. */
    @Test
    fun aPupilSignsUpWithATutor() {
        val driver = signUp("luis.prado@example.org") { type("Centre", "CEIP Valdeluz").type("Tutor's e-mail", "marta@") }
        assertTrue(driver.texts().contains("Fill in the marked fields."))
        assertEquals(" ", driver.activity.findViewById<TextInputLayout>(R.id.tutorTitle).error)
        driver.back().type("Tutor's e-mail", "marta.prado@example.org").click(R.id.register_button)
            .until { texts().contains("Validate") }
        assertEquals(listOf("marta.prado@example.org"), app.server.store.tutors("luis.prado"))
    }

    /** The library's check refuses a postal code out of Valdeluz's area: the form is not sent. */
    @Test
    fun aPostalCodeOutOfTheAreaIsRefused() {
        val driver = signUp("luis.prado@example.org", postalCode = "41001")
        assertTrue(driver.texts().contains("Fill in the marked fields."))
        val postalCode = driver.activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.register_fields_list)
            .getChildAt(4).findViewById<EditText>(R.id.edit_input)
        assertEquals("The postal code is not valid.", postalCode.error)
        assertEquals(null, app.server.store.validationCode("luis.prado"))
    }

    /** A postal code of eight digits that the library accepted stays accepted as the form is sent. */
    @Test
    fun anAcceptedPostalCodeOfEightDigitsIsSent() {
        val postalCodes = app.server.store.libraries[0].postalCodes as MutableMap
        postalCodes["28001000"] = postalCodes.getValue("28001")
        signUp("luis.prado@example.org", postalCode = "28001000").until { texts().contains("Validate") }
    }

    /** A server error while sending is told as such, not as a patron already registered. */
    @Test
    fun aServerErrorIsNotToldAsAlreadyRegistered() {
        // a first send has the postal code checked; then the check and the sign-up fail
        signUp("luis.prado@example.org") { click(R.id.register_button).back().apply { app.server.store.answerNextWith(500, times = 2) } }
            .until { texts().contains("Something went wrong. Please try again.") }
    }

    @Test
    fun aWrongCodeIsRefused() {
        val driver = signUp("luis.prado@example.org").until { texts().contains("Validate") }
        driver.type("Code", "wrong").click("Validate").until { texts().contains("The code is wrong.") }
        assertTrue(driver.activity is SignUpActivity)
    }
}
