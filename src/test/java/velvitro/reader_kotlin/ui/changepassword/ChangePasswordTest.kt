/*
 * Changes a password in ChangePassActivity and checks the server's answers, the form's refusals
 * and the login afterwards. The form is reached from the account menu, or for NORVALIA after the
 * introduction at login. The change helper fills the three fields and saves, and
 * accountChangePassword chains every step from launch to the open form.
 */
package velvitro.reader_kotlin.ui.changepassword

import android.view.View
import app.data.UserSettings
import es.velvitro.secdigilib.R
import introduction.IntroductionActivity
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppDriver
import testsupport.NORVALIA
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader_kotlin.ui.authentication.login.LoginActivity
import velvitro.reader_kotlin.ui.changePass.view.ChangePassActivity
import velvitro.reader_kotlin.ui.main.MainActivity

/** J17: changing the password from the account menu, its refusals, and the change a library demands at login. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {

    @get:Rule
    val app = ServerRule()

    /**
     * again defaults to new, so two arguments type a matching confirmation and a third makes a
     * mismatch.
     */
    private fun AppDriver.change(current: String, new: String, again: String = new) =
        type("editCurrentPassword", current).type("editNewPassword", new).type("editConfirmNewPassword", again).click("Save")

    private fun accountChangePassword() = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024")
        .until { activity is MainActivity }.click("More").until { texts().contains("Ana García") }
        .click("Ana García").until { texts().contains("Change password") }.click("Change password")
        .until { activity is ChangePassActivity }

    @Test
    fun theNewPasswordLogsInAndTheOldOneNoLonger() {
        val driver = accountChangePassword().change("lectura2024", "nueva-2025")
            .until { texts().contains("Your password has been changed.") }.click("Accept")
            .until { activity is MainActivity }.click("Log out").until { activity is LoginActivity }
        // The old password now gets the wrong-password message, and back() is pressed before the
        // retry.
        driver.logIn(VALDELUZ, "ana.garcia", "lectura2024").until { texts().contains("The user id or the password is wrong.") }.back()
        // Only the password is typed again, so the retry relies on the form still holding the rest
        // of the earlier entries.
        driver.type("Password", "nueva-2025").click("Log in").until { activity is MainActivity }
    }

    @Test
    fun aWrongCurrentPasswordAndAMismatchAreRefused() {
        val driver = accountChangePassword().change("not-mine", "nueva-2025")
            .until { texts().contains("The password could not be changed. Check the current password.") }.click("Accept")
        // After Accept dismisses the refusal, the same form is filled again with a differing
        // confirmation.
        driver.change("lectura2024", "nueva-2025", "nueva-2026").until { texts().contains("The passwords do not match.") }
    }

    @Test
    fun aRefusedChangeLeavesTheFormWithoutTheLoadingView() {
        val driver = accountChangePassword().change("lectura2024", "nueva-2025", "nueva-2026").until { texts().contains("The passwords do not match.") }
        // Checked only after the mismatch text shows, so the loading view must be hidden by then.
        assertFalse(driver.activity.findViewById<View>(R.id.loadingView).isShown)
    }

    @Test
    fun aLibraryThatDemandsItAsksAPatronWhoHasNotAcceptedTheTermsOnceAtLogin() {
        // This NORVALIA patron goes through the three introduction steps straight to
        // ChangePassActivity, with the login password as the current one.
        val driver = AppDriver().launch().logIn(NORVALIA, "diego.s", "cambiame-1", option = "Rosalía High School")
            .until { activity is IntroductionActivity }.click("Next").click("Next").click("Done")
            .until { activity is ChangePassActivity }.change("cambiame-1", "cambiada-2025")
            .until { texts().contains("Your password has been changed.") }.click("Accept")
            .until { activity is MainActivity }.click("More").until { texts().contains("Diego Soto") }
            .click("Diego Soto").until { texts().contains("Log out") }.click("Log out").until { activity is LoginActivity }
        // the change sent the acceptance: the next login goes to the main screen and asks for no change
        driver.logIn(NORVALIA, "diego.s", "cambiada-2025", option = "Rosalía High School").until { activity is MainActivity }
        // The configuration in Koin's UserSettings, after the second login, no longer demands a
        // change.
        assertFalse(app.koin.get<UserSettings>().getConfiguration()!!.requireChangePassword)
    }
}
