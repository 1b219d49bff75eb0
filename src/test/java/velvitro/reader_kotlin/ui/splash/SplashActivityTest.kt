/*
 * Checks the launcher's choice of first screen before and after a login made in the same test.
 */
package velvitro.reader_kotlin.ui.splash

import org.junit.Assert.assertEquals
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

/** J1: the launcher opens the login while nobody is logged in, the main screen once somebody is. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @get:Rule
    val app = ServerRule()

    @Test
    fun theLauncherOpensTheLoginThenTheMainScreenOnceLoggedIn() {
        val first = AppDriver().launch()
        assertEquals(LoginActivity::class.java, first.activity.javaClass)
        first.logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }

        // A second launch, with no new login, must land straight on MainActivity, so the login
        // from the first launch has to outlive that activity.
        assertEquals(MainActivity::class.java, AppDriver().launch().activity.javaClass)
    }
}
