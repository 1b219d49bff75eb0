/*
 * Follows another patron's public list from the public lists, then unfollows it from inside the
 * list. After each step the test reads the followers of list 7 from the fake server's store.
 */
package velvitro.reader_kotlin.ui.lists

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader_kotlin.ui.main.MainActivity

/** Following another patron's list (J66), from the public lists and from the list. */
@RunWith(RobolectricTestRunner::class)
class FollowListTest {

    @get:Rule
    val app = ServerRule()

    /**
     * Read afresh from the store on each call, so it sees every change.
     */
    private fun followers() = app.server.store.let { s -> s.lists(s.libraries[0]).first { it.id == 7 }.followers }

    @Test
    fun aPatronFollowsAPublicListAndUnfollowsItFromTheList() {
        // Follow turns into Unfollow once the server has accepted it.
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .click("More").until { texts().contains("Lists") }
            .click("Lists").until { texts().contains("Public lists") }
            .click("Public lists").until { texts().contains("Follow") }.click("Follow").until { texts().contains("Unfollow") }
        // Patron V1001 is list 7's only follower.
        assertEquals(listOf("V1001"), followers())
        // Unfollowing from inside the list empties its followers again.
        driver.click("Clásicos de Luis (1 title)").until { texts().contains("Cocina de temporada") }
            .click("Unfollow").until { texts().contains("Follow") }
        assertEquals(emptyList<String>(), followers())
    }
}
