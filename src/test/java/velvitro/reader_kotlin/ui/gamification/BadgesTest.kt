package velvitro.reader_kotlin.ui.gamification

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

/** The badges (J75): each of the library's with the patron's progress from her reading. */
@RunWith(RobolectricTestRunner::class)
class BadgesTest {

    @get:Rule
    val app = ServerRule()

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp-land")
    fun tabletsShowTheBadgesFromTheSideMenu() {
        // three titles read of three; 35 minutes read today: once 30, then 5 towards the next
        AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .click("Rankings").until { texts().containsAll(listOf("Lector constante", "3/3", "Media hora de lectura", "5/30 · won 1 times")) }
    }
}
