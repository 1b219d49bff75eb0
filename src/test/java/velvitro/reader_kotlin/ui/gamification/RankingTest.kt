/*
 * Checks the rankings and the points breakdown against the scores seeded in the fake server. Both
 * are reached through a helper that logs in, opens More then Rankings, and waits for the summary.
 * Each test opens one entry, waits for its texts, and goes back to the summary before opening the
 * next.
 */
package velvitro.reader_kotlin.ui.gamification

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

/**
 * The rankings (J76) and how points are scored (J77), from the gamification screen: Ana has 20
 * points this month (a title finished today) and 70 in all (five loans, one title finished).
 */
@RunWith(RobolectricTestRunner::class)
class RankingTest {

    @get:Rule
    val app = ServerRule()

    /**
     * Before any test goes on, the summary must show the month's 20 points, the overall 70 points
     * and first place of five.
     */
    private fun gamification() = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
        .click("More").until { texts().contains("Rankings") }.click("Rankings")
        .until { texts().containsAll(listOf("This month", "Position 1 of 5", "20 points", "Overall", "70 points")) }

    @Test
    fun theRankingsOfTheCentreAndOfThePlatform() {
        val driver = gamification().click("Overall ranking")
            .until { texts().containsAll(listOf("Overall ranking", "Ana García (you)", "70 points", "Luis Moreno", "30 points")) }
        // The centre's ranking leaves out a platform patron, who appears once All the platform is
        // chosen.
        assertFalse("Diego Soto" in driver.texts())
        driver.click("All the platform").until { texts().containsAll(listOf("Ana García (you)", "Diego Soto")) }
        // Monthly points are counted apart from overall ones: the patron with 30 points overall
        // has 0 this month.
        driver.back().click("This month's ranking").until { texts().containsAll(listOf("Ana García (you)", "20 points", "Luis Moreno", "0 points")) }
    }

    @Test
    fun howThePointsAreScored() {
        // This month only the finished title counts: 1 × 20 = 20, with no loans.
        val driver = gamification().click("My points this month")
            .until { texts().containsAll(listOf("Titles finished: 1 × 20 = 20 points", "Total: 20 points")) }
        // Worked example: 5 loans × 10 = 50, plus 1 title × 20 = 20, gives the 70 total.
        driver.back().click("All my points")
            .until { texts().containsAll(listOf("Loans: 5 × 10 = 50 points", "Titles finished: 1 × 20 = 20 points", "Total: 70 points")) }
        // The scoring rules are checked in Spanish, unlike the English interface strings around
        // them.
        driver.back().click("How points are scored")
            .until { texts().containsAll(listOf("Cómo se ganan puntos", "10 puntos por cada préstamo", "20 puntos por cada título terminado")) }
    }
}
