/*
 * Drives the lists section and the list editor, then checks the fake server's stored lists. A list
 * is created with a name, a description and public visibility; it is then renamed and deleted. A
 * save with no name must be refused, and an existing list must open under the Edit list title. The
 * lists helper waits for a seeded list, and stored() reads the library's lists afresh on each
 * call, so the checks see every change made through the app.
 */
package velvitro.reader_kotlin.ui.lists

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader_kotlin.ui.lists.views.EditUserListActivity
import velvitro.reader_kotlin.ui.main.MainActivity

/** Creating, editing and deleting a list (J64), from the lists section. */
@RunWith(RobolectricTestRunner::class)
class EditUserListTest {

    @get:Rule
    val app = ServerRule()

    /**
     * Waits for a seeded list so each test starts with the section loaded.
     */
    private fun lists() = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
        .click("More").until { texts().contains("Lists") }
        .click("Lists").until { texts().contains("Para el verano (2 titles)") }

    private fun stored() = app.server.store.let { it.lists(it.libraries[0]) }

    @Test
    fun aPatronCreatesEditsAndDeletesAList() {
        // After the fields are typed and Public is tapped, saving returns to the lists, where the
        // new list shows with 0 titles.
        val driver = lists().click("New list").until { activity is EditUserListActivity }
            .type("List name", "Novela negra").type("Description", "Para las noches").click("Public").click("Save")
            .until { texts().contains("Novela negra (0 titles)") }
        // The new list is appended, so it is the last one stored.
        val created = stored().last()
        assertEquals("Para las noches", created.description)
        // Tapping Public leaves privateList false.
        assertFalse(created.privateList)
        driver.click("Novela negra (0 titles)").until { texts().contains("Edit list") }
            .click("Edit list").until { activity is EditUserListActivity }
            .type("List name", "Novela negra nórdica").click("Save").until { texts().contains("Novela negra nórdica") }
        // Deleting returns to the lists, where the seeded list shows again.
        driver.click("Delete list").until { texts().contains("Para el verano (2 titles)") }
        // Neither the first name nor the renamed one may remain.
        assertTrue(stored().none { it.name.startsWith("Novela negra") })
    }

    @Test
    fun aListNeedsAName() {
        val driver = lists().click("New list").until { activity is EditUserListActivity }.click("Save")
            .until { texts().contains("The list needs a name.") }
        // The refused save keeps the editor open.
        assertTrue(driver.activity is EditUserListActivity)
        // Only the three seeded lists remain, so nothing was stored.
        assertEquals(3, stored().size)
    }

    @Test
    fun editingAListIsTitledEditList() {
        val driver = lists().click("Para el verano (2 titles)").until { texts().contains("Edit list") }
            .click("Edit list").until { activity is EditUserListActivity }
        // An existing list opens with the Edit list title and never the New list title.
        assertTrue(driver.texts().contains("Edit list") && !driver.texts().contains("New list"))
    }
}
