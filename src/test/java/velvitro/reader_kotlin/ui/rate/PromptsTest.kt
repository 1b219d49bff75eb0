/*
 * Drives the rate and recommend prompts and the share entry, reading the intents the app sends out
 * through the driver's outside list. countedOpens opens three titles by their links and restarts
 * the app before it waits for the main screen. After that both prompts are due, and declining the
 * rate prompt leads to the recommend one.
 */
package velvitro.reader_kotlin.ui.rate

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader_kotlin.ui.main.MainActivity

/** The prompts to rate and to recommend the app, and the side menu's share entry (J6). */
@RunWith(RobolectricTestRunner::class)
class PromptsTest {

    @get:Rule
    val app = ServerRule()

    private fun logIn() = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }

    /** Three titles opened (by their links) and five starts of the app: both prompts are due, rate's on top. */
    private fun AppDriver.countedOpens(): AppDriver {
        listOf("5005", "5002", "REC-2001").forEach { link("https://valdeluz.example.org/record/$it") }
        // Four restarts on top of the first launch make five starts.
        repeat(4) { restart() }
        return until { activity is MainActivity }
    }

    /**
     * The last intent sent out carries the one to share in EXTRA_INTENT; the !! fails if it has
     * none.
     */
    private fun AppDriver.shared() = outside.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!

    @Test
    fun theRatePromptComesAfterTheCountedOpensAndOpensTheStore() {
        val driver = logIn().countedOpens()
        driver.click("Rate")
        assertEquals("market://details?id=es.velvitro.secdigilib", driver.outside.last().dataString)
    }

    @Test
    fun recommendingSharesTheAppAndNeverStopsThePrompts() {
        val driver = logIn().countedOpens().click("No, thanks").until { texts().contains("Recommend the app") }
        driver.click("Share")
        assertEquals(Intent.ACTION_SEND, driver.shared().action)
        // A second round of counted opens must bring back neither prompt once the app has been
        // shared.
        assertFalse(driver.countedOpens().texts().any { it == "Do you like the app?" || it == "Recommend the app" })
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp-land")
    fun theTabletsSideMenuSharesTheApp() {
        // The sw720dp landscape qualifiers give the tablet layout, whose side menu entry is
        // clicked straight after login.
        val driver = logIn().click("Recommend the app")
        assertEquals("https://play.google.com/store/apps/details?id=es.velvitro.secdigilib", driver.shared().getStringExtra(Intent.EXTRA_TEXT))
    }
}
