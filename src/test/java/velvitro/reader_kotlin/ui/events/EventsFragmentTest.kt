/*
 * Drives the events screen in the running app under Robolectric, against the rule's fake server.
 * Each test logs the same patron in and walks More then Events, then checks one of three things:
 * the screen's texts, the last intent the app sent outside itself, or the alarm and notification
 * shadows. The events helper returns only once the workshop event is listed, so every test that
 * uses it starts from a loaded list. The reminder tests set the exact-alarm flag on the alarm
 * shadow before any reminder is picked, because that flag decides between scheduling an alarm and
 * asking to open the system settings.
 */
package velvitro.reader_kotlin.ui.events

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader_kotlin.ui.main.MainActivity

/** The library's events (J79): the list, adding one to the calendar, a reminder set and fired. */
@RunWith(RobolectricTestRunner::class)
class EventsFragmentTest {

    /**
     * JUnit builds a new test instance, and so a new ServerRule, for each test method. Every
     * event, record and error asserted below comes from this rule's store.
     */
    @get:Rule
    val app = ServerRule()

    /**
     * Waiting on the workshop's title keeps callers from clicking or reading a half-loaded list.
     * The asserted titles show that the Add reminder clicks below act on this event's row.
     */
    private fun events() = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
        .click("More").click("Events").until { texts().contains("Taller de ilustración") }

    @Test
    fun theComingEventsGoToTheCalendarApp() {
        val driver = events()
        // the past event is not among them
        assertTrue(driver.texts().containsAll(listOf("Club de lectura: novela negra", "Feria del libro")))
        // The past event's title must be absent from every text the driver reads.
        assertTrue("Presentación del mes pasado" !in driver.texts())
        // The first click opens the event's reminder choices and the second picks the calendar.
        // The app answers with an intent aimed outside itself.
        driver.click("Add reminder").click("Add to calendar")
        // The calendar choice has just sent this intent, so it is the last one the driver caught
        // going out.
        val intent = driver.outside.last()
        assertEquals(Intent.ACTION_INSERT, intent.action)
        assertEquals("Taller de ilustración", intent.getStringExtra(CalendarContract.Events.TITLE))
        // Only checks that the start lies in the future, which agrees with the list dropping past
        // events. The reminder test reads the exact value through this same intent.
        assertTrue(intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0) > System.currentTimeMillis())
    }

    @Test
    fun anEventOpensTheTitleItIsAboutElseItsMessage() {
        val driver = events().click("Taller de ilustración").until { texts().contains("Cuentos con dibujos") }
        // Opening an event about a title navigates to that title's detail, with the record id as
        // its bundle_record_id argument. Each !! fails the test if the back stack entry or its
        // arguments are missing.
        assertEquals("5010", (driver.activity as MainActivity).navController.currentBackStackEntry!!.arguments!!.getString("bundle_record_id"))
        // An event with no title behind it shows its own message instead, so this chain waits for
        // that text rather than for a destination.
        driver.back().until { texts().contains("Club de lectura: novela negra") }.click("Club de lectura: novela negra")
            .until { texts().contains("Charla sobre la novela del mes.") }
    }

    @Test
    fun aReminderGoesOffBeforeTheEvent() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Must be set before the lead time is chosen. With true the app schedules the alarm at
        // once; the next test sets false to reach the permission prompt.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // The first two clicks open the reminder choices, the same as on the calendar path, and
        // the third picks the lead time.
        val driver = events().click("Add reminder").click("Add reminder").click("30 minutes before")
        // Read before the calendar clicks below, so this is the alarm the 30-minute choice
        // scheduled. The !! fails the test if none was scheduled.
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        val begin = driver.click("Add reminder").click("Add to calendar").outside.last().getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0)
        // Worked example: 30 × 60_000 = 1_800_000 ms. The trigger must therefore fall half an hour
        // before the begin time that the calendar intent carries.
        assertEquals(begin - 30 * 60_000, alarm.triggerAtTime)
        // Fires the alarm's pending intent by hand. settle then lets the app handle it before the
        // notifications are read.
        alarm.operation!!.send()
        driver.settle()
        // single() fails if the alarm posted no notification or more than one, so exactly one must
        // exist, titled with the event.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Taller de ilustración", shadowOf(notification).contentTitle)
    }

    @Test
    fun withoutTheExactAlarmPermissionTheSettingsAreOpenedAndNoAlarmIsSet() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // With false, choosing a reminder must lead to the permission prompt instead of an alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val driver = events().click("Add reminder").click("Add reminder")
            .until { texts().contains("To remind you of events, allow the app to set alarms and reminders.") }.click("Accept")
        // Accept must send the patron to the system's exact-alarm settings screen.
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, driver.outside.last().action)
        // No alarm may be scheduled on the way to the settings.
        assertNull(shadowOf(context.getSystemService(AlarmManager::class.java)).nextScheduledAlarm)
    }

    @Test
    fun aFailedLoadShowsTheError() {
        // Stops on the More screen so the queued errors below hit only the events load.
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .click("More").until { texts().contains("Events") }
        // Queues a 500 answer for each of the next two requests. The Events click then meets
        // failures and must show the error text instead of a list.
        app.server.store.answerNextWith(500, times = 2)
        driver.click("Events").until { texts().contains("Something went wrong. Please try again.") }
    }
}
