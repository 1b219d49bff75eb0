/*
 * Tests Ana's account: editing her data, a failed save, her profile photo and deleting the
 * account, checking each step both on screen and in the test server's store. account opens the
 * account from More, and ana reads her patron back from the store by id V1001.
 */
package velvitro.reader_kotlin.ui.user

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import es.velvitro.secdigilib.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader_kotlin.ui.authentication.login.LoginActivity
import velvitro.reader_kotlin.ui.main.MainActivity
import views.UserPhotoView

/** The patron's account (J18), its photo (J19) and deleting it (J20). */
@RunWith(RobolectricTestRunner::class)
class UserAccountTest {

    @get:Rule
    val app = ServerRule()

    private fun mainScreen() =
        AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }

    private fun account() =
        mainScreen().click("More").until { texts().contains("Ana García") }
            .click("Ana García").until { texts().contains("Log out") }

    /**
     * Throws if no patron of the first library has id V1001.
     */
    private fun ana() = app.server.store.libraries.first().patrons.first { it.id == "V1001" }

    @Test
    fun editedDataIsSavedOnTheServerAndShownAgain() {
        val driver = account().click("Edit my data").type("Name", "Ana García Ruiz").type("Email", "ana.ruiz@example.org")
        driver.click("Save").until { texts().contains("Ana García Ruiz") }
        assertEquals("ana.ruiz@example.org", ana().email)
        // Editing again must show the saved e-mail, then back returns to the account.
        driver.click("Edit my data").until { texts().contains("ana.ruiz@example.org") }.back()
        // the virtual card: the patron and the card number logged in with
        driver.click("Virtual card").until { texts().contains("Ana García Ruiz\nana.garcia") }
        // More, shown again, has the new name
        driver.back().back().until { texts().containsAll(listOf("History", "Ana García Ruiz")) }
    }

    @Test
    fun aFailedSaveOfTheDataIsTold() {
        val driver = account().click("Edit my data").type("Name", "Ana García Ruiz")
        // The next answer, the save's, fails with 500, so the store must keep the old name.
        app.server.store.answerNextWith(500)
        driver.click("Save").until { texts().contains("Something went wrong. Please try again.") }
        assertEquals("Ana García", ana().name)
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp-land")
    fun aPickedPhotoShowsInTheSideMenuUntilItIsRemoved() {
        val driver = mainScreen().click("Ana García").until { texts().contains("Log out") }
        // The photo view in the drawer's header, searched inside drawer_fragment so a photo view
        // elsewhere is not picked.
        val header = driver.activity.findViewById<View>(R.id.drawer_fragment).findViewById<UserPhotoView>(R.id.user_photo_view)
        driver.click("Profile photo").click("Change photo")
        // the system's picker answers with a small image
        val image = File(driver.activity.cacheDir, "photo.png")
        // A 4 by 4 PNG written to the cache directory gives the picker a real file to return.
        image.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The last intent the driver saw leave the app is taken as the picker's request, and the
        // image comes back as its result.
        shadowOf(driver.activity).receiveResult(driver.outside.last(), Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        driver.until { header.drawable is BitmapDrawable }
        // Removing the photo must turn the header back from a bitmap and delete the picture on the
        // server.
        driver.click("Profile photo").click("Remove photo").until { header.drawable !is BitmapDrawable }
        assertNull(app.server.store.picture("V1001"))
    }

    @Test
    fun aDeletedAccountIsLoggedOutAndCannotLogInAgain() {
        // The first Delete account opens a confirmation with Cancel; the second click, on its
        // Delete account button, confirms.
        val driver = account().click("Delete account").until { texts().contains("Cancel") }
        driver.click("Delete account").until { activity is LoginActivity }
        // Logging in again with the same details is refused as a wrong user id or password.
        driver.logIn(VALDELUZ, "ana.garcia", "lectura2024").until { texts().contains("The user id or the password is wrong.") }
    }
}
