/*
 * Opens More and then Notifications, and checks each action against the patron's notification list
 * in the server's store. Opening one clears its unread flag there, Mark all as read clears the
 * rest, and deleting one removes it from both the screen and the store. The helpers read the store
 * again on each call, so the waits see the server's latest state.
 */
package velvitro.reader_kotlin.ui.notification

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

/** The patron's notifications (J82): the list, one opened and so read, one deleted; More's unread count. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    @get:Rule
    val app = ServerRule()

    /**
     * Waits for one notification's title, so the list has loaded before any test clicks.
     */
    private fun notifications() = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
        .click("More").click("Notifications").until { texts().contains("Tu reserva está disponible") }

    /**
     * The first patron of the first library, read again on each call.
     */
    private fun ana() = app.server.store.libraries[0].patrons[0]

    @Test
    fun anOpenedNotificationIsReadOnTheServer() {
        val driver = notifications()
        assertTrue(driver.texts().containsAll(listOf("Nuevo club de lectura", "Bienvenida")))
        driver.click("Tu reserva está disponible").until { texts().contains("Ya puedes tomar prestado «La casa de los espejos».") }
        // The read mark reaches the server only after the detail shows, so it is waited for rather
        // than asserted at once.
        driver.until { ana().notifications!!.none { it["notificationId"].asString == "NT-1" && it["unread"].asBoolean } }
        // the other unread one stays so, until all are marked
        driver.back().click("Mark all as read").until { ana().notifications!!.none { it["unread"].asBoolean } }
        // More's entry counts none any more
        driver.back().until { texts().contains("Ana García") && "2" !in texts() }
    }

    @Test
    fun aDeletedNotificationLeavesTheListAndTheServer() {
        val driver = notifications().click("Delete Bienvenida").until { "Bienvenida" !in texts() }
        // Only NT-1 and NT-2 remain in the store, in that order.
        assertEquals(listOf("NT-1", "NT-2"), ana().notifications!!.map { it["notificationId"].asString })
        assertTrue(driver.texts().contains("Tu reserva está disponible"))
    }
}
