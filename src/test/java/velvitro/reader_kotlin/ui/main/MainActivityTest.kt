package velvitro.reader_kotlin.ui.main

import es.velvitro.secdigilib.R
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

/** The main screen (J2), its shared frame (J9) and the ways out of it (J21). */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @get:Rule
    val app = ServerRule()

    private fun mainScreen() =
        AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }

    @Test
    fun theBottomBarMovesBetweenSectionsOnPhones() {
        val driver = mainScreen()
        assertTrue(driver.texts().containsAll(listOf("Home", "Bookshelf", "More")))
        driver.click("More").until { texts().contains("Ana García") }
        assertTrue(driver.texts().contains("Log out"))
        driver.click("Home")
        assertTrue(!driver.texts().contains("Log out"))
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp-land")
    fun tabletsHaveTheSideMenuWithTheLibrarysSupportMessage() {
        val driver = mainScreen()
        assertTrue(driver.activity.findViewById<android.view.View>(R.id.drawer_fragment).isShown)
        driver.click("Support").until { texts().any { "biblioteca@valdeluz.example.org" in it } }
    }

    @Test
    fun loggingOutEndsTheSessionAndGoesBackToTheLogin() {
        val driver = mainScreen().click("More").until { texts().contains("Log out") }
        driver.click("Log out").until { activity is LoginActivity }
        assertEquals(0, app.server.store.openSessions("V1001"))
    }

    @Test
    fun aFailingTokenSendsThePatronBackToTheLogin() {
        val driver = mainScreen()
        app.server.store.expireToken("V1001")
        driver.click("More").until { texts().contains("Your session has expired. Please log in again.") }
        driver.click("Accept").until { activity is LoginActivity }
        assertEquals(LoginActivity::class.java, AppDriver().launch().activity.javaClass)
    }
}
