/*
 * Checks the order of the start-up prompts after login. upgraded() stores a novelties version in
 * PreferencesStore before launch. The tests then expect the library's introduction tour first,
 * with no dialog over it. What's new comes after the tour closes, or right after login for a
 * library that has no tour here. The interests screen comes only after What's new is accepted.
 */
package introduction

import app.preferences.PreferencesStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import startup.GetUpgradeStatusUseCase
import testsupport.AppDriver
import testsupport.NORVALIA
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader_kotlin.ui.main.MainActivity
import velvitro.reader_kotlin.ui.onboarding.view.OnboardingActivity

/** The start-up prompts (J4): the introduction tour, then what's new after an upgrade. */
@RunWith(RobolectricTestRunner::class)
class IntroductionTest {

    @get:Rule
    val app = ServerRule()

    private fun upgraded() = app.koin.get<PreferencesStore>().putInt(GetUpgradeStatusUseCase.KEY_NOVELTIES_VERSION, 4100)

    @Test
    fun theFirstLoginOpensTheLibrarysTourBeforeWhatsNew() {
        upgraded()
        val driver = AppDriver().launch().logIn(NORVALIA, "jsmith", "Owl&Moon=7", option = "Rosalía High School")
            .until { activity is IntroductionActivity }
        assertTrue(driver.texts().containsAll(listOf("1 of 3", "Welcome to your school libraries", "Skip")))
        // No dialog is showing while the tour is up, so What's new has not jumped ahead of it.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        driver.click("Next").click("Next")
        // texts() is compared as a whole, so any extra visible text on the last tour page fails
        // the test.
        assertEquals(listOf("3 of 3", "Your bookshelf", "Your loans wait for you on your bookshelf, offline too.", "Done"), driver.texts())
        // closing the tour (result 12) lets the next prompt show: what's new
        driver.click("Done").until { activity is MainActivity && texts().contains("What's new") }
    }

    @Test
    fun afterAnUpgradeWhatsNewShowsTheLibrarysLatestTitles() {
        upgraded()
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .until { texts().contains("What's new") && texts().size > 2 }
        // The latest titles arrive as one text joined by line breaks. The earlier wait for more
        // than two texts keeps this check from running while only the heading is shown.
        assertEquals(
            listOf("What's new", "Voces del río, by Marina Soler\nEl faro de las gaviotas, by Inés Castro\nCocina de temporada, by Tomás Vega\nGaviotas en invierno, by Inés Castro\nLa casa de los espejos, by Lucía Ferrer", "Accept"),
            driver.texts()
        )
    }

    @Test
    fun whatsNewStaysUntilAcceptedAndOnlyThenTheInterestsAreAsked() {
        upgraded()
        // Another patron logs in here. What's new must show while the app is still on
        // MainActivity, before any OnboardingActivity.
        val driver = AppDriver().launch().logIn(VALDELUZ, "20451178", "Bibli0teca!").until { texts().contains("What's new") }
        assertTrue(driver.activity is MainActivity)
        driver.click("Accept").until { activity is OnboardingActivity }
    }
}
