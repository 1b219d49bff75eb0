/*
 * Walks the settings, help, support, information and about screens, most reached from More after
 * logging Ana in and some from the login's library picker. Tests check what the screens show and
 * what reached the test server's store; two tests act on that store to choose the server's answer,
 * holding its lock to delay it or removing a language so it is refused. WebView pages are checked
 * by the URL Robolectric recorded as last loaded.
 */
package velvitro.reader_kotlin.ui.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import es.velvitro.secdigilib.R
import androidx.appcompat.widget.SwitchCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import settings.LibrarySettings
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.NORVALIA
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader_kotlin.ui.main.MainActivity
import velvitro.reader.information.view.InformationActivity
import velvitro.reader.signUp.view.SignUpActivity

/** The settings, help, about, support, information pages and devices (J87..J94), from the More screen and the login. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @get:Rule
    val app = ServerRule()

    /**
     * Waits for both Ana's name and Help, so the More screen shows its profile and its menu before
     * a test clicks.
     */
    private fun more() = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
        .click("More").until { texts().containsAll(listOf("Ana García", "Help")) }

    @Test
    fun theRecommendationsSwitchIsSavedInTheProfileAndShownAgain() {
        val driver = more().click("Settings").click("Show recommendations")
        // The switch's change must reach the first patron's profile in the store before Settings
        // is opened again.
        driver.until { app.server.store.libraries[0].patrons[0].showRecommendations == true }
        driver.click("More").click("Settings")
        assertTrue(driver.activity.findViewById<SwitchCompat>(R.id.showRecommendationsSwitch).isChecked)
    }

    @Test
    fun aChosenLanguageIsStoredOnTheServerAndTheAppRestartsInIt() {
        val driver = more().click("Settings").click("Language")
        // the stand-in answers nothing while its store is held: the language is not stored yet, so the app does not start again
        synchronized(app.server.store) { assertFalse(driver.click("English").activity.intent.getBooleanExtra("bundle_need_refresh", false)) }
        // Once the lock is released the answer comes, and the app restarts with
        // bundle_need_refresh set and shows its English home text.
        driver.until { activity.intent.getBooleanExtra("bundle_need_refresh", false) && texts().contains("New arrivals") }
        driver.until { app.server.store.libraries[0].patrons[0].locale == "en" }
        // The language kept on the device, read from the LibrarySettings registered with Koin.
        assertEquals("en", GlobalContext.get().get<LibrarySettings>().getLanguage())
    }

    @Test
    fun aLanguageTheServerRefusesIsKeptPendingOnTheDevice() {
        val driver = more().click("Settings").click("Language")
        (app.server.store.libraries[0].languages as MutableList).remove("en")
        // The refused choice is marked pending on the device while the server keeps es and the
        // device locale becomes en.
        driver.click("English").until { GlobalContext.get().get<LibrarySettings>().getString("pending_settings_lenguage") == "true" }
        assertEquals("es", app.server.store.libraries[0].patrons[0].locale)
        assertEquals("en", GlobalContext.get().get<LibrarySettings>().getLocale())
    }

    @Test
    fun helpShowsTheLibrarysHelpPage() {
        val driver = more().click("Help")
        val page = driver.activity.findViewById<WebView>(R.id.webview)
        driver.until { shadowOf(page).lastLoadedUrl == "https://valdeluz.example.org/help" }
    }

    @Test
    fun aFilePickedForTheHelpPagesUploadReachesThePage() {
        val driver = more().click("Help")
        val page = driver.activity.findViewById<WebView>(R.id.webview)
        val picker = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
        var chosen: Array<Uri>? = null
        // Calls the page's chrome client directly, as the page would for an upload field; the
        // callback keeps whatever the client hands back.
        shadowOf(page).webChromeClient.onShowFileChooser(page, { chosen = it }, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("*/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            // The client's own intent for the picker is what the activity is expected to start, so
            // the result below can be matched to it.
            override fun createIntent() = picker
        })
        val file = Uri.parse("content://downloads/carnet.pdf")
        // Robolectric delivers this result only to an activity that started picker for a result,
        // and the client then passes the file on to the callback.
        shadowOf(driver.activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(file))
        assertEquals(listOf(file), chosen?.toList())
    }

    @Test
    fun theLoginsSupportOpensTheLibrarysChatOrItsMessage() {
        val driver = AppDriver().launch().click(R.id.searchLibraryTextView).click(NORVALIA).until { texts().contains("Support") }
        driver.click("Support").until { texts().contains("Chat is not available here.") }
        // After Norvalia's no-chat message, going back and choosing Valdeluz checks the other
        // case, where support shows the library's e-mail.
        driver.back().click(R.id.searchLibraryTextView).click(VALDELUZ).until { texts().contains("Support") }
        driver.click("Support").until { texts().any { "biblioteca@valdeluz.example.org" in it } }
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp-land")
    fun theSideMenusSupportShowsTheLibrarysMessage() {
        AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            .click("Support").until { texts().any { "biblioteca@valdeluz.example.org" in it } }
    }

    @Test
    fun theSignUpsTermsAndTheLoginsAccessibilityOpenInTheApp() {
        val driver = AppDriver().launch().click(R.id.searchLibraryTextView).click(VALDELUZ).until { texts().contains("Sign up") }
        driver.click("Sign up").until { activity is SignUpActivity }
        // The last clickable span in the terms sentence is called directly with its TextView, as a
        // tap on that link would.
        val sentence = driver.activity.findViewById<View>(R.id.accept_terms_and_conditions).findViewById<TextView>(R.id.text)
        (sentence.text as Spanned).getSpans(0, sentence.length(), ClickableSpan::class.java).last().onClick(sentence)
        driver.until { activity is InformationActivity && shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl == "https://valdeluz.example.org/terms" }
        // Two backs return from the terms page past sign-up to the login, whose Accessibility link
        // opens a page outside the library's domain.
        driver.back().back().click("Accessibility")
            .until { activity is InformationActivity && shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl == "https://example.org/accessibility" }
    }

    @Test
    fun aboutShowsTheAppsVersion() {
        more().click("About").until { texts().contains("Version 4.2.0") }
    }
}
