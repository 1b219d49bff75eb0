/*
 * Drives the lists section: the patron's own lists, the public lists, opening a list, and opening
 * one of its titles. Destinations are checked through the top back stack entry. A second test
 * checks that a list's creation date is written in the interface's language.
 */
package velvitro.reader_kotlin.ui.lists

import es.velvitro.secdigilib.R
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

/** The lists section (J63), from the More screen's lists entry. */
@RunWith(RobolectricTestRunner::class)
class UserListsTest {

    @get:Rule
    val app = ServerRule()

    /**
     * The top navigation entry; each !! fails the test if the activity is not MainActivity or the
     * stack is empty.
     */
    private fun AppDriver.place() = (activity as MainActivity).navController.currentBackStackEntry!!

    @Test
    fun aPatronSeesHerListsAndPublicListsAndOpensATitleOfOne() {
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .click("More").until { texts().contains("Lists") }
            .click("Lists").until { texts().containsAll(listOf("Para el verano (2 titles)", "Pendientes (0 titles)")) }
        // The public lists show the patron's own public list beside another patron's list.
        driver.click("Public lists").until { texts().containsAll(listOf("Para el verano (2 titles)", "Clásicos de Luis (1 title)")) }
        driver.click("Para el verano (2 titles)").until { texts().containsAll(listOf("El faro de las gaviotas", "Voces del río")) }
        // The title opens its detail with record id 5001.
        assertEquals("5001", driver.click("El faro de las gaviotas").place().arguments!!.getString("bundle_record_id"))
        // The destination must be the record detail.
        assertEquals(R.id.recordDetailFragment, driver.place().destination.id)
    }

    @Test
    fun aListsDateIsInTheInterfacesLanguage() {
        // contains is used because the date sits inside a longer text.
        AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .click("More").until { texts().contains("Lists") }
            .click("Lists").click("Para el verano (2 titles)").until { texts().any { it.contains("Created on December 6, 2024") } }
    }
}
