/*
 * Makes patron V1001 follow list 7 in the store before the app starts. The test then checks that
 * the Following screen shows that list beside the followed authors, and that its Unfollow button
 * empties the list's followers.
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

/** The lists and authors the patron follows (J66), and unfollowing a list there. */
@RunWith(RobolectricTestRunner::class)
class FollowedUserListsTest {

    @get:Rule
    val app = ServerRule()

    private fun followers() = app.server.store.let { s -> s.lists(s.libraries[0]).first { it.id == 7 }.followers }

    @Test
    fun aPatronSeesWhatSheFollowsAndUnfollowsAList() {
        // Added before the login, so the Following screen's first load already includes list 7.
        followers().add("V1001")
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .click("More").until { texts().contains("Lists") }
            .click("Lists").until { texts().contains("Following") }
            .click("Following").until { texts().contains("Clásicos de Luis (1 title)") }
        // The same screen also shows the followed authors.
        assertTrue(driver.texts().containsAll(listOf("Inés Castro", "Marina Soler")))
        // After Unfollow, the lists part shows its empty message.
        driver.click("Unfollow").until { texts().contains("You follow no lists yet.") }
        // The store's followers for list 7 are empty too.
        assertEquals(emptyList<String>(), followers())
    }
}
