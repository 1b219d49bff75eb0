package velvitro.reader.signUp.view

import android.widget.EditText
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
import velvitro.reader_kotlin.ui.main.MainActivity

/** The sign-up (J16): Valdeluz's form, the validation code, then the new patron's login. */
@RunWith(RobolectricTestRunner::class)
class SignUpActivityTest {

    @get:Rule
    val app = ServerRule()

    /** From the login: Valdeluz's form filled in with this e-mail, the terms accepted, sent. */
    private fun signUp(email: String): AppDriver =
        AppDriver().launch().click(R.id.searchLibraryTextView).click(VALDELUZ).click("Sign up")
            .until { activity is SignUpActivity }
            .type("User id *", "luis.prado").type("Name *", "Luis Prado").type("E-mail *", email)
            .type("Password *", "nubes2025").type("edit_input_valid", "nubes2025")
            .click(R.id.check_box).click(R.id.register_button)

    @Test
    fun theNewPatronValidatesTheCodeAndLogsIn() {
        val driver = signUp("luis.prado@example.org").until { texts().contains("Validate") }
        driver.type("Code", app.server.store.validationCode("luis.prado")!!).click("Validate")
            .until { activity is LoginActivity }
        driver.logIn(VALDELUZ, "luis.prado", "nubes2025").until { activity is MainActivity }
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

    @Test
    fun aWrongCodeIsRefused() {
        val driver = signUp("luis.prado@example.org").until { texts().contains("Validate") }
        driver.type("Code", "wrong").click("Validate").until { texts().contains("The code is wrong.") }
        assertTrue(driver.activity is SignUpActivity)
    }
}
