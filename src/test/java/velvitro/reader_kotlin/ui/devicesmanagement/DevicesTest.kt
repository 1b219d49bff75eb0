/*
 * Works each patron's device list in the server's store through activatedDevices, which the tests
 * both read and change. A patron at the limit deactivates one device and can then log in, adding
 * this one. Deactivating this device from My devices ends the session. A device flagged inactive
 * in the store between two launches is logged out at the next start.
 */
package velvitro.reader_kotlin.ui.devicesmanagement

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.secdigilib.R
import libraryserver.activatedDevices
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
import velvitro.reader_kotlin.ui.authentication.login.LoginActivity
import velvitro.reader_kotlin.ui.main.MainActivity

/** The patron's devices (J94): the device limit at the login, this device deactivated from the account or elsewhere. */
@RunWith(RobolectricTestRunner::class)
class DevicesTest {

    @get:Rule
    val app = ServerRule()

    @Test
    fun aPatronAtTheDeviceLimitFreesAPlaceAndThenLogsIn() {
        val pedro = app.server.store.libraries[0].patrons.first { it.login == "pedro.ruiz" }
        val driver = AppDriver().launch().logIn(VALDELUZ, "pedro.ruiz", "tres-equipos")
            .until { texts().any { "Deactivate one of them" in it } }.back()
            .until { texts().contains("Pedro's tablet") }.click("Deactivate")
        // The deactivation leaves two active entries in the store, and a device's row drops off
        // the screen.
        driver.until { pedro.activatedDevices().count { it["active"].asBoolean } == 2 && !texts().contains("Pedro's phone") }
        // back() returns to the login form, where only the login button is pressed, with nothing
        // retyped.
        driver.back().click(R.id.loginButton).until { activity is MainActivity }
        // The login adds this device, bringing the active count back to three.
        driver.until { pedro.activatedDevices().count { it["active"].asBoolean } == 3 }
    }

    @Test
    fun deactivatingThisDeviceFromTheAccountUnlinksItAndLogsOut() {
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .click("More").until { texts().contains("Ana García") }.click("Ana García").click("My devices")
            .until { texts().contains("This device") }
        // Only the RecyclerView's laid-out children are searched for the row whose status reads
        // "This device"; its button is clicked directly on the view.
        val list = driver.activity.findViewById<RecyclerView>(R.id.rv_devices)
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_status)?.text == "This device" }
            .findViewById<View>(R.id.btn_deactivate).performClick()
        driver.until { texts().any { "unlinked" in it } }.click("Accept").until { activity is LoginActivity }
        // The store's last device entry is expected to be this one, now inactive.
        assertFalse(app.server.store.libraries[0].patrons[0].activatedDevices().last()["active"].asBoolean)
    }

    @Test
    fun aDeviceUnlinkedElsewhereIsLoggedOutAtTheNextStart() {
        val ana = app.server.store.libraries[0].patrons[0]
        AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
        // Flagged in the store between two launches, as if unlinked from another device.
        ana.activatedDevices().last().addProperty("active", false)
        // A new AppDriver launch plays the next start of the app.
        val driver = AppDriver().launch().until { activity is MainActivity && texts().any { "unlinked" in it } }
        driver.click("Accept").until { activity is LoginActivity }
        assertEquals(2, ana.activatedDevices().size)
    }
}
