/*
 * Covers the main screen's navigation: the bottom bar on phones, the side menu on a tablet
 * configuration, links and intents delivered to the activity, notification routing, logging out
 * and an expired token. Most tests check where they land by the top back stack entry's destination
 * id or arguments, read through the place helper. The link and notification tests hand intents to
 * the running activity with link or deliver and then read the new place. The last two tests look
 * at the store's sessions or change its token, then check that the app ends on the login.
 */
package velvitro.reader_kotlin.ui.main

import android.content.Intent
import android.net.Uri
import es.velvitro.secdigilib.R
import notifications.NotificationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader_kotlin.ui.authentication.login.LoginActivity

/** The main screen (J2), the links and notifications it opens (J3), its shared frame (J9) and the ways out of it (J21). */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @get:Rule
    val app = ServerRule()

    private fun mainScreen() =
        AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }

    /**
     * The top navigation entry, whose destination and arguments show where a click or link led.
     * Each !! fails the test if the activity is not MainActivity or the stack is empty.
     */
    private fun AppDriver.place() = (activity as MainActivity).navController.currentBackStackEntry!!

    @Test
    fun theBottomBarMovesBetweenSectionsOnPhones() {
        val driver = mainScreen()
        // The phone layout's bottom bar labels.
        assertTrue(driver.texts().containsAll(listOf("Home", "Bookshelf", "More")))
        // More: the patron, the library's entries (history, as Ana has read), the unread count
        driver.click("More").until { texts().containsAll(listOf("Ana García", "History", "Notifications", "2")) }
        // History leads to the history destination.
        assertEquals(R.id.historyFragment, driver.click("History").place().destination.id)
        driver.click("Home")
        // Home is the catalogue destination.
        assertEquals(R.id.catalogFragment2, driver.place().destination.id)
    }

    @Test
    fun reselectingATabReturnsToItsStart() {
        val driver = mainScreen().click("More").until { texts().contains("Ana García") }
        // the account, with the groups entry of a patron who has groups
        driver.click("Ana García").until { texts().containsAll(listOf("Groups", "Log out")) }
        // Tapping More again from the account screen returns to More's start.
        driver.click("More")
        assertEquals(R.id.moreFragment, driver.place().destination.id)
    }

    @Test
    fun linksOpenTheirPlaces() {
        val driver = mainScreen()
        // Each link opens its destination, with the id taken from the link's path.
        val record = driver.link("https://valdeluz.example.org/record/REC-2001").place()
        assertEquals("REC-2001", record.arguments!!.getString("bundle_record_id"))
        // The list id is read as an Int argument, so the 7 in the path is parsed as a number.
        assertEquals(7, driver.link("https://valdeluz.example.org/list/7").place().arguments!!.getInt("key_arg_list_id"))
        // The query is handed on as q=espejos, without the question mark.
        assertEquals("q=espejos", driver.link("https://valdeluz.example.org/search?q=espejos").place().arguments!!.getString("search_params"))
        // A view intent whose data is a bare id lands with it as the catalogue id.
        assertEquals("CAT-12", driver.deliver(Intent(Intent.ACTION_VIEW, Uri.parse("CAT-12"), driver.activity, MainActivity::class.java)).place().arguments!!.getString("search_value_catalog_id"))
    }

    @Test
    fun aTitlesLinkWithoutALoginGoesBackToTheLogin() {
        // With no session, the record link ends on the login screen.
        val driver = AppDriver().launch().link("https://valdeluz.example.org/record/5005").until { activity is LoginActivity }
        // The texts are the failure message, and Select must be among them.
        assertTrue(driver.texts().toString(), driver.texts().contains("Select"))
    }

    @Test
    fun aLinkToAnUnknownRecordClosesItsPlace() {
        val driver = mainScreen().link("https://valdeluz.example.org/record/NO-SUCH-ID")
        // An unknown record closes the detail. The wait allows for the failed load before the
        // catalogue is on top again.
        assertEquals(R.id.catalogFragment2, driver.until { place().destination.id == R.id.catalogFragment2 }.place().destination.id)
    }

    @Test
    fun aNotificationOpensTheMoreSection() {
        val driver = mainScreen()
        // The hold notification type's action string routes to More.
        driver.deliver(Intent(NotificationType.NOTIFICATION_HOLD.value(), null, driver.activity, MainActivity::class.java))
        assertEquals(R.id.moreFragment, driver.until { texts().contains("Notifications") }.place().destination.id)
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp-land")
    fun tabletsHaveTheSideMenuWithTheLibrarysSupportMessage() {
        // the history entry is there as Ana has read something
        val driver = mainScreen().until { texts().contains("History") }
        // On the wide landscape configuration the side menu is laid out and shown.
        assertTrue(driver.activity.findViewById<android.view.View>(R.id.drawer_fragment).isShown)
        // Support shows the library's contact message, checked by the address inside it.
        driver.click("Support").until { texts().any { "biblioteca@valdeluz.example.org" in it } }
    }

    @Test
    fun loggingOutEndsTheSessionAndGoesBackToTheLogin() {
        val driver = mainScreen().click("More").until { texts().contains("Ana García") }
        driver.click("Ana García").until { texts().contains("Log out") }
        driver.click("Log out").until { activity is LoginActivity }
        // The server keeps no open session for patron V1001.
        assertEquals(0, app.server.store.openSessions("V1001"))
    }

    @Test
    fun aFailingTokenSendsThePatronBackToTheLogin() {
        val driver = mainScreen()
        // Expires the token after the login, so the next request made by the app fails.
        app.server.store.expireToken("V1001")
        driver.click("More").until { texts().contains("Your session has expired. Please log in again.") }
        // Accepting the expiry dialog goes to the login.
        driver.click("Accept").until { activity is LoginActivity }
        // A new launch opens LoginActivity too, so the expired session does not bring the patron
        // back in.
        assertEquals(LoginActivity::class.java, AppDriver().launch().activity.javaClass)
    }
}
