package velvitro.reader.record.view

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
import libraryserver.ListEntry
import velvitro.reader_kotlin.ui.main.MainActivity

/** From a title's detail: adding it to a list (J65), following its author (J67), marking it a favourite (J69). */
@RunWith(RobolectricTestRunner::class)
class RecordListsTest {

    @get:Rule
    val app = ServerRule()

    private val library get() = app.server.store.libraries[0]

    private fun title() = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024")
        .until { activity is MainActivity }.link("https://valdeluz.example.org/record/5005")
        .until { texts().contains("The Seagull's Song") }

    private fun pending() = app.server.store.lists(library).first { it.id == 4 }

    @Test
    fun theTitleIsAddedToAList() {
        title().click("Add to a list").until { texts().contains("Pendientes") }.click("Pendientes")
            .until { pending().items.any { it.resourceId == "5005" } }
    }

    @Test
    fun aTitleAlreadyInTheListIsNotAddedAgain() {
        val driver = title().click("Add to a list").until { texts().contains("Pendientes") }
        pending().items.add(ListEntry(1, "5005", 0))
        driver.click("Pendientes")
        // the server refuses it; the sheet stays as it was
        assertEquals(1, pending().items.size)
        assertTrue(driver.texts().contains("Pendientes"))
    }

    @Test
    fun theAuthorIsFollowedAndUnfollowed() {
        val followed = { library.patrons[0].followedAuthors.orEmpty().map { it["author"].asString } }
        val driver = title().click("Follow").until { texts().contains("Following") }
        assertTrue("Peter Hale" in followed())
        driver.click("Following").until { texts().contains("Follow") }
        assertTrue("Peter Hale" !in followed())
    }

    @Test
    fun theTitleIsMarkedAndUnmarkedAsFavourite() {
        val favourite = { app.server.store.favorites(library).any { it["patronId"].asString == "V1001" && it["recordId"].asString == "5005" } }
        val driver = title().click("Favourite").until { favourite() }
        driver.click("Favourite").until { !favourite() }
    }
}
