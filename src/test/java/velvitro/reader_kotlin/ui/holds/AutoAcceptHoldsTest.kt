/*
 * Checks the account screen's switch for borrowing holds automatically against the patron's
 * autoAcceptHolds flag in the fake server's store. Tapping the switch must set the flag, and a
 * flag that is already set must show the switch on.
 */
package velvitro.reader_kotlin.ui.holds

import androidx.appcompat.widget.SwitchCompat
import es.velvitro.secdigilib.R
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader_kotlin.ui.main.MainActivity

/** Accepting the holds automatically (J46), from the account's switch. */
@RunWith(RobolectricTestRunner::class)
class AutoAcceptHoldsTest {

    @get:Rule
    val app = ServerRule()

    @Test
    fun theAccountsSwitchHasTheServerLendHoldsAtOnce() {
        // Kept so the test can read the flag the server stores for this patron after the tap.
        val ana = app.server.store.libraries[0].patrons[0]
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .click("More").until { texts().contains("Ana García") }
            .click("Ana García").until { texts().contains("Borrow my holds automatically when a copy is free") }
        // The seeded flag starts off, so the tap below must be what turns it on.
        assertFalse(ana.autoAcceptHolds)
        // The wait ends only once the store's flag is true, which shows that the tap reached the
        // server.
        driver.click("Borrow my holds automatically when a copy is free").until { ana.autoAcceptHolds }
    }

    @Test
    fun theSwitchReadsOnWhenTheServerHasItOn() {
        // Set before the app loads the account, so the switch starts from it.
        app.server.store.libraries[0].patrons[0].autoAcceptHolds = true
        // With ?. and == true, a switch that is not yet in the layout counts as not on, so the
        // wait goes on.
        AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .click("More").until { texts().contains("Ana García") }
            .click("Ana García").until { activity.findViewById<SwitchCompat>(R.id.sw_auto_accept_holds)?.isChecked == true }
    }
}
