/*
 * Checks that Ana's groups screen is reached from her account, on a phone through More and on a
 * tablet straight from her name in the side menu, and lists the group she owns.
 */
package velvitro.reader_kotlin.ui.usergroups

import org.junit.Assert.assertFalse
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

/** The patron's user groups (J22), from the account menu. */
@RunWith(RobolectricTestRunner::class)
class UserGroupsTest {

    @get:Rule
    val app = ServerRule()

    @Test
    fun theAccountsGroupsEntryListsTheGroupsThePatronOwns() {
        // Each until waits for the text the next click needs, so the chain stops at the step whose
        // text did not appear.
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .click("More").until { texts().contains("Ana García") }
            .click("Ana García").until { texts().contains("Groups") }
            .click("Groups").until { texts().containsAll(listOf("Ana García", "Groups I own", "Club de lectura de los jueves")) }
        // Ana belongs to no group of another patron
        assertFalse(driver.texts().contains("Groups I belong to"))
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp-land")
    fun tabletsOfferTheGroupsInTheAccountOfTheSideMenu() {
        // On the tablet the name is tapped without opening More first.
        AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .click("Ana García").until { texts().contains("Groups") }
            .click("Groups").until { texts().contains("Groups I own") }
    }
}
