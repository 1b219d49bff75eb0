/*
 * Logs in, takes the add-to-list use case from Koin, and calls it twice for the same title and
 * list. After each call the test reads the fake server's list: the first call must append the
 * title, and the second must fail with 409 and leave the list unchanged.
 */
package velvitro.reader_kotlin.ui.lists

import app.usecase.UserRecordFlowUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import velvitro.reader.utils.network.exceptions.ResponseException
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader_kotlin.ui.main.MainActivity

/**
 * Adding a title to a list (J65), through the use case the title detail's list sheet calls (the
 * sheet waits for the detail).
 */
@RunWith(RobolectricTestRunner::class)
class AddToListTest {

    @get:Rule
    val app = ServerRule()

    @Test
    fun aTitleGoesIntoAListOnce() {
        // Logs in first so that the use case's requests carry a session.
        AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
        val addTitle = GlobalContext.get().get<UserRecordFlowUseCase>()
        // first() suspends until the flow emits, and runBlocking holds the test until then.
        runBlocking { addTitle("V1001", 3, "5002").first() }
        val list = app.server.store.let { s -> s.lists(s.libraries[0]).first { it.id == 3 } }
        // The new title goes after the two titles the list already held.
        assertEquals(listOf("5001", "5003", "5002"), list.items.map { it.resourceId })
        // runCatching keeps the thrown error so that its status can be checked; the cast fails if
        // it is not a ResponseException.
        val again = runCatching { runBlocking { addTitle("V1001", 3, "5002").first() } }.exceptionOrNull()
        assertEquals(409, (again as ResponseException).statusCode)
        // Still three items, because the refused add stored no duplicate.
        assertEquals(3, list.items.size)
    }
}
