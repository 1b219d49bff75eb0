/*
 * Checks a single sign-on login: the login button sends the sign-on page out of the app, the test
 * fetches it and hands its redirect back to the app.
 */
package velvitro.reader_kotlin.ui.authentication.login

import es.velvitro.secdigilib.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppDriver
import testsupport.ServerRule
import velvitro.reader_kotlin.ui.main.MainActivity

/** J13: a library's single sign-on, with the browser's part played by the test. */
@RunWith(RobolectricTestRunner::class)
class SingleSignOnTest {

    @get:Rule
    val app = ServerRule()

    @Test
    fun theSignOnPagesRedirectLogsIn() {
        val driver = AppDriver().launch().click(R.id.searchLibraryTextView).click("Universidad de Corvera").click(R.id.loginButton)
        val page = driver.outside.last().data.toString()
        // Redirects are not followed, so the page's Location header can be read; !! fails the test
        // if it is absent.
        val browser = OkHttpClient.Builder().followRedirects(false).build()
        val redirect = browser.newCall(Request.Builder().url(page).build()).execute().use { it.header("Location")!! }
        driver.link(redirect).until { activity is MainActivity }
    }
}
