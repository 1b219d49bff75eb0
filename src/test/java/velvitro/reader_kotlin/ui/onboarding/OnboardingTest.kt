package velvitro.reader_kotlin.ui.onboarding

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader_kotlin.ui.main.MainActivity
import velvitro.reader_kotlin.ui.onboarding.view.OnboardingActivity

/** The onboarding questionnaire (J81), opened at the start where the library asks for interests. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @get:Rule
    val app = ServerRule()

    private fun ana() = app.server.store.libraries[0].patrons[0]

    private fun intro(): AppDriver {
        app.server.store.libraries[0].configuration.addProperty("showInterestsForm", true)
        return AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024")
            .until { activity is OnboardingActivity && texts().contains("Never show again") }
    }

    @Test
    fun theAnswersGoToTheServer() {
        val driver = intro().click("Start").until { texts().contains("¿Qué sueles leer?") }
        // a branch answer opens its own answers, with a row back
        driver.click("Novela").until { texts().containsAll(listOf("Policiaca", "Back")) }
        driver.click("Policiaca").click("Continue").until { texts().contains("Temas que te interesan") }
        driver.click("Ciencia").click("Cocina").click("Continue").click("Save").until { activity is MainActivity }
        assertEquals(
            mapOf(1 to listOf("Q1-POLICIACA"), 2 to listOf("Q2-CIENCIA", "Q2-COCINA")),
            ana().responses!!.associate { it["questionId"].asInt to it["response"].asJsonArray.map { r -> r.asString } })
    }

    @Test
    fun neverShowAgainIsKeptOnTheServer() {
        intro().click("Never show again").until { activity is MainActivity }
        assertTrue(ana().onboardingSkipped)
    }
}
