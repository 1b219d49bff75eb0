/*
 * Checks the list, follow and favourite actions on title 5005's detail, and the favourite heart on
 * title 5003's, against the fake server's store. Each test opens a detail as the logged-in patron,
 * taps an action, then waits until the store shows the change. The store is read fresh through
 * library, pending() and small lambdas. heart() reads the toolbar icon, so the screen's state can
 * be checked too.
 */
package velvitro.reader.record.view

import androidx.appcompat.widget.Toolbar
import com.google.gson.JsonObject
import es.velvitro.secdigilib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

    /**
     * A getter, so each use reads the store's first library anew.
     */
    private val library get() = app.server.store.libraries[0]

    private fun title() = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024")
        .until { activity is MainActivity }.link("https://valdeluz.example.org/record/5005")
        .until { texts().contains("The Seagull's Song") }

    /**
     * The list with id 4 in that library; first() throws if the store has no such list.
     */
    private fun pending() = app.server.store.lists(library).first { it.id == 4 }

    @Test
    fun theTitleIsAddedToAList() {
        title().click("Add to a list").until { texts().contains("Pendientes") }.click("Pendientes")
            .until { pending().items.any { it.resourceId == "5005" } }
    }

    @Test
    fun aTitleAlreadyInTheListIsNotAddedAgain() {
        val driver = title().click("Add to a list").until { texts().contains("Pendientes") }
        // The entry goes into the store after the sheet has opened, so the screen does not know
        // that 5005 is already in the list.
        pending().items.add(ListEntry(1, "5005", 0))
        driver.click("Pendientes")
        // the server refuses it; the sheet stays as it was
        assertEquals(1, pending().items.size)
        assertTrue(driver.texts().contains("Pendientes"))
    }

    @Test
    fun theAuthorIsFollowedAndUnfollowed() {
        // Re-read on each call, so the two checks see the store before and after the unfollow.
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

    /** The heart of the title's toolbar: the drawable it shows. */
    private fun AppDriver.heart(): Int? {
        // Flattens the view tree depth first, each view followed by all its descendants.
        fun views(v: android.view.View): List<android.view.View> =
            listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // The first Toolbar whose menu has the favourite item gives its icon's source drawable id
        // through Robolectric's shadow; a missing toolbar, item or icon gives null.
        return views(activity.window.decorView).filterIsInstance<Toolbar>().firstNotNullOfOrNull { it.menu.findItem(R.id.action_favorite) }
            ?.icon?.let { shadowOf(it).createdFromResId }
    }

    @Test
    fun aFavouriteOpensAsFavouriteAndOneTapUnmarksIt() {
        // The test expects 5003 to open with the filled heart; one tap must then both remove the
        // store's entry and swap the drawable.
        val favourite = { app.server.store.favorites(library).any { it["patronId"].asString == "V1001" && it["recordId"].asString == "5003" } }
        AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .link("https://valdeluz.example.org/record/5003").until { heart() == R.drawable.i_favorite_black_24 }
            .click("Favourite").until { !favourite() && heart() == R.drawable.i_favorite_header_24 }
    }

    @Test
    fun aFavouriteBeyondTheFirstHundredOpensAsFavourite() {
        // a hundred newer favourites put 5003 on the second page
        repeat(100) { app.server.store.favorites(library).add(JsonObject().apply {
            // All hundred entries name another record, 5002, for the same patron.
            addProperty("patronId", "V1001"); addProperty("recordId", "5002"); addProperty("date", 1733200000000)
        }) }
        // The heart still opens filled, so the detail's favourite check reaches past these hundred
        // entries.
        AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .link("https://valdeluz.example.org/record/5003").until { heart() == R.drawable.i_favorite_black_24 }
    }
}
