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

/**
 * The onboarding questionnaire (J81), opened at the start where the library asks for interests: Valdeluz
 * asks Luis Moreno, who has neither answered it nor asked never to see it again.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @get:Rule
    val app = ServerRule()

    private fun luis() = app.server.store.libraries[0].patrons.first { it.login == "20451178" }

    private fun intro(): AppDriver = AppDriver().launch().logIn(VALDELUZ, "20451178", "Bibli0teca!")
        .until { activity is OnboardingActivity && texts().contains("Never show again") }

    @Test
    fun theAnswersGoToTheServer() {
        val driver = intro().click("Start").until { texts().contains("¿Qué sueles leer?") }
        // a branch answer opens its own answers, with a row back
        driver.click("Novela").until { texts().containsAll(listOf("Policiaca", "Back")) }
        driver.click("Policiaca").click("Continue").until { texts().contains("Temas que te interesan") }
        driver.click("Ciencia").click("Cocina").click("Continue").click("Save").until { activity is MainActivity }
        assertEquals(
            mapOf(1 to listOf("Q1-POLICIACA"), 2 to listOf("Q2-CIENCIA", "Q2-COCINA")),
            luis().responses!!.associate { it["questionId"].asInt to it["response"].asJsonArray.map { r -> r.asString } })
    }

    @Test
    fun neverShowAgainIsKeptOnTheServer() {
        intro().click("Never show again").until { activity is MainActivity }
        assertTrue(luis().onboardingSkipped)
    }
}
