/*
 * Logs Ana in through the UI, then asks DataRequester for the content addresses of two titles and
 * collects each callback answer in a list. Waiting for each answer before sending the next request
 * keeps the list in request order: the server's file URL for 5001, then "error" for 5002.
 */
package common.callback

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

/** Asking for a title's content address (J98): the callback gets where the server's content link leads, or an error. */
@RunWith(RobolectricTestRunner::class)
class DataRequesterTest {

    @get:Rule
    val app = ServerRule()

    @Test
    fun theCallbackGetsTheContentAddressOrAnError() {
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
        val answers = mutableListOf<String>()
        val callback = object : ValueCallback2 {
            override fun onSuccess(value: String) { answers += value }
            override fun onError() { answers += "error" }
        }
        DataRequester().request("5001", callback)
        // Without this wait the second answer could arrive first, and the ordered list comparison
        // would fail.
        driver.until { answers.size == 1 }
        DataRequester().request("5002", callback)
        driver.until { answers.size == 2 }
        assertEquals(listOf(app.server.url(app.server.store.libraries[0]) + "opac/api/v2/records/5001/file", "error"), answers)
    }
}
