package introduction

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
import velvitro.reader_kotlin.ui.main.MainActivity

/** The start-up prompts (J4): the introduction tour. */
@RunWith(RobolectricTestRunner::class)
class IntroductionTest {

    @get:Rule
    val app = ServerRule()

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp-land")
    fun theSideMenuOpensTheLibrarysTourPageByPage() {
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
        driver.click("Introduction").until { activity is IntroductionActivity }
        assertTrue(driver.texts().containsAll(listOf("1 of 3", "Bienvenida a tu biblioteca", "Skip")))
        driver.click("Next").click("Next")
        assertEquals(listOf("3 of 3", "Tu estantería", "Tus préstamos te esperan en la estantería, también sin conexión.", "Done"), driver.texts())
        driver.click("Done")
        assertTrue(driver.activity.isFinishing)
    }
}
