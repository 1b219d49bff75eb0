/*
 * Drives the Authors part of the lists section's Following screen and checks the authors the first
 * seeded patron follows in the fake server's store. The test opens an author and comes back,
 * unfollows one author through select mode, then unfollows all. Each removal waits for a confirm
 * dialog before the count or the empty message changes.
 */
package velvitro.reader_kotlin.ui.lists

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

/** The followed authors' screen (J68), from the lists section's followed part. */
@RunWith(RobolectricTestRunner::class)
class FollowedAuthorsTest {

    @get:Rule
    val app = ServerRule()

    /**
     * The !! fails the test if the stored patron has no followed authors field.
     */
    private fun followed() = app.server.store.libraries[0].patrons[0].followedAuthors!!.map { it["id"].asString }

    @Test
    fun aPatronSearchesAnAuthorThenUnfollowsOneAuthorThenAll() {
        // Opening an author and coming back must leave the authors list in place.
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .click("More").until { texts().contains("Lists") }
            .click("Lists").until { texts().contains("Following") }
            .click("Following").until { texts().contains("Inés Castro") }
            .click("Authors").until { texts().containsAll(listOf("2 items", "Inés Castro", "Marina Soler")) }
            .click("Marina Soler").until { texts().contains("Voces del río") }.back().until { texts().contains("Inés Castro") }
        // Select mode, one author, then remove. The dialog must be accepted before the count drops
        // to 1 item.
        driver.click("Options").until { texts().contains("Select authors to unfollow") }
            .click("Select authors to unfollow").click("Inés Castro").click("Remove selected")
            .until { texts().contains("Accept") }.click("Accept").until { texts().contains("1 item") }
        // A-2 is the only author still followed.
        assertEquals(listOf("A-2"), followed())
        // Unfollow all asks for Delete, and only then does the empty message show.
        driver.click("Options").until { texts().contains("Unfollow all") }.click("Unfollow all")
            .until { texts().contains("Delete") }.click("Delete").until { texts().contains("You follow no authors yet.") }
        assertTrue(followed().isEmpty())
    }
}
