/*
 * Logs in to VALDELUZ and opens the challenges, from More on phones or the side menu on large
 * landscape screens. The tests cover running and past challenges, setting, editing and deleting
 * daily and monthly goals, a goal's detail, a challenge's titles in the search, and a failed
 * answer. After goal changes they check the server's store. Some tests change the store's JSON
 * before launching, so the screens are built from the changed data.
 */
package velvitro.reader_kotlin.ui.challenges

import org.junit.Assert.assertEquals
import com.google.gson.JsonArray
import com.google.gson.JsonObject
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

/** The reading challenges (J71): the library's and the patron's own, running and past. */
@RunWith(RobolectricTestRunner::class)
class ChallengesTest {

    @get:Rule
    val app = ServerRule()

    private fun mainScreen() = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }

    /**
     * Waits for the Challenges entry before clicking it, then for the library's challenge to load.
     */
    private fun challenges() = mainScreen().click("More").until { texts().contains("Challenges") }.click("Challenges")
        .until { texts().contains("Reto de lectura de invierno") }

    @Test
    fun phonesShowTheRunningChallengesAndThePastOnesFromMore() {
        val driver = challenges()
        // the library's challenge (one of its titles read), the monthly goal (one title finished
        // this month) and the place to set a daily goal
        driver.until { texts().containsAll(listOf("Reto de lectura de invierno", "1/5", "4 titles a month", "1/4", "Daily goal", "Past challenges")) }
        driver.click("Past challenges").until { texts().containsAll(listOf("Reto de otoño", "COMPLETED")) }
    }

    @Test
    fun aPastChallengeReadPastItsGoalIsCompleted() {
        // Adding record 5005 to CH-0's titles before launch lets the patron's reading reach that
        // past challenge's goal.
        app.server.store.libraries[0].challenges!!.first { it["id"].asString == "CH-0" }.getAsJsonArray("recordIds").add("5005")
        val driver = challenges().click("Past challenges").until { texts().contains("Reto de otoño") }
        // Each in matches a whole entry, so "COMPLETED" does not match "NOT COMPLETED"; the
        // expected pair means only the completed label shows.
        assertEquals(listOf(true, false), driver.texts().let { listOf("COMPLETED" in it, "NOT COMPLETED" in it) })
    }

    @Test
    fun aGoalIsSetChangedAndDeleted() {
        val driver = challenges().click("Set a goal")
        // the daily goal: none, or more than a day's minutes, is refused
        driver.type("Goal", "0").click("Save goal").until { texts().contains("Write a goal of one or more.") }
        // A day has 24 × 60 = 1440 minutes, so 2000 is refused while 30 is saved.
        driver.type("Goal", "2000").click("Save goal").until { texts().contains("A day has no more than 1440 minutes.") }
        driver.type("Goal", "30").click("Save goal").until { texts().contains("30 minutes a day") }
        val ana = app.server.store.libraries[0].patrons[0]
        // The saved goal reaches the server's store as goals.daily.goal with the number 30.
        assertEquals(30, ana.goals!!.getAsJsonObject("daily")["goal"].asInt)
        // the monthly goal from its card's options
        driver.click("Options of the goal").click("Edit").type("Goal", "6").click("Save goal").until { texts().contains("6 titles a month") }
        // The first Delete is the menu's option, the second the confirmation.
        driver.click("Options of the goal").click("Delete").click("Delete").until { texts().contains("Monthly goal") }
        // Only the daily key is left, so the monthly goal was removed from the store, not just
        // hidden.
        assertEquals(setOf("daily"), ana.goals!!.keySet())
    }

    @Test
    fun aGoalStillOpensItsDetailAfterTheDeviceTurns() {
        challenges().rotate().click("4 titles a month").until { texts().containsAll(listOf("Monthly goal", "1/4")) }
    }

    @Test
    fun aGoalsDetailShowsItsProgressItsDaysAndItsTitles() {
        val ana = app.server.store.libraries[0].patrons[0]
        // The daily goal is put straight into the store with the current time as creationDate,
        // before any screen opens.
        ana.goals!!.add("daily", JsonObject().apply { addProperty("goal", 30); addProperty("creationDate", System.currentTimeMillis()) })
        // the daily goal: today's 35 minutes of 30, today among its days
        val driver = challenges().click("30 minutes a day").until { texts().containsAll(listOf("Daily goal", "35/30", "Completed")) }
        // the monthly goal: the title finished this month opens its place
        driver.back().click("4 titles a month").until { texts().containsAll(listOf("Monthly goal", "1/4", "El faro de las gaviotas")) }
        // The title's place is the nav controller's current back-stack entry, read for its record
        // id.
        val record = driver.click("El faro de las gaviotas").let { (it.activity as MainActivity).navController.currentBackStackEntry!! }
        assertEquals("5001", record.arguments!!.getString("bundle_record_id"))
        // deleted from its detail's menu, the goal's place is back on the list
        driver.back().click("Delete").click("Delete").until { texts().contains("How many titles will you finish this month?") }
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp-land")
    fun tabletsShowThemFromTheSideMenu() {
        mainScreen().click("Challenges").until { texts().containsAll(listOf("Reto de lectura de invierno", "4 titles a month", "Reto de otoño")) }
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp-land")
    fun onTabletsAGoalOpensItsDetailAndItsTitles() {
        val driver = mainScreen().click("Challenges").until { texts().contains("4 titles a month") }
            .click("4 titles a month").until { texts().containsAll(listOf("Monthly goal", "1/4", "El faro de las gaviotas")) }
        val record = driver.click("El faro de las gaviotas").let { (it.activity as MainActivity).navController.currentBackStackEntry!! }
        assertEquals("5001", record.arguments!!.getString("bundle_record_id"))
        // back: the goal's detail alone, then the cards once
        assertEquals(listOf(false, 1), driver.back().texts().let { listOf(it.contains("Set a goal"), it.count { t -> t == "Monthly goal" }) })
        // Each label counted exactly once shows that going back leaves no duplicated cards.
        assertEquals(listOf(1, 1), driver.back().texts().let { listOf(it.count { t -> t == "4 titles a month" }, it.count { t -> t == "Reto de otoño" }) })
    }

    @Test
    fun aChallengesTitlesShowInTheSearch() {
        challenges().click("Reto de lectura de invierno").click("See the titles")
            .until { texts().containsAll(listOf("Titles found: 1", "La casa de los espejos")) }
    }

    @Test
    fun anAssignedChallengeWithoutTitlesReadSearchesItsOwnName() {
        // Challenge index 1 gets an assignedTo array holding V1001 before launch.
        app.server.store.libraries[0].challenges!![1].add("assignedTo", JsonArray().apply { add("V1001") })
        val driver = challenges().click("Reto del club de lectura").click("See the titles")
        val search = (driver.activity as MainActivity).navController.currentBackStackEntry!!
        // The search opened for it carries the challenge's own name as its subject argument.
        assertEquals("Reto del club de lectura", search.arguments!!.getString("search_value_subject"))
    }

    @Test
    fun aFailedAnswerShowsTheError() {
        val driver = mainScreen().click("More").until { texts().contains("Challenges") }
        // Two 500 answers, queued once More has loaded, so they fall on requests made from here
        // on, which the Challenges entry sends.
        app.server.store.answerNextWith(500, times = 2)
        driver.click("Challenges").until { texts().contains("Something went wrong. Please try again.") }
    }
}
