/*
 * Drives a title's detail screen end to end under Robolectric against the fake library server that
 * ServerRule runs. Most tests log in as one Valdeluz patron, follow a record link, and wait
 * through copies() for the copy count so the detail has loaded before tapping its buttons.
 * Outcomes are read from the screen's texts or from app.server.store, the server's data. Several
 * tests also change that store mid-test, with a checkout by another patron or a forced error
 * answer, to put the screen out of step with the server.
 */
package velvitro.reader.record.view

import android.net.ConnectivityManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import es.velvitro.secdigilib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppDriver
import testsupport.NORVALIA
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader.nubePlayer.view.ReaderActivity
import velvitro.reader_kotlin.ui.main.MainActivity

/**
 * A title's detail (J29), borrowing (J30; not a wrongly catalogued title), holds (J31; a title on
 * hold opens the bookshelf), opening a loan (J32), which downloads an ePub (J33) or the free edition,
 * the licence asked where the library checks it, previews (J34) and searching from its data (J28).
 */
@RunWith(RobolectricTestRunner::class)
class RecordDetailTest {

    @get:Rule
    val app = ServerRule()

    /**
     * Logs in, waits for MainActivity and only then follows the record's link, so every test that
     * uses it opens the detail as a logged-in patron.
     */
    private fun title(id: String) = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024")
        .until { activity is MainActivity }.link("https://valdeluz.example.org/record/$id")

    /**
     * Id of the navigation destination on top of MainActivity's back stack; the !! fails the test
     * if the stack is empty.
     */
    private fun AppDriver.place() = (activity as MainActivity).navController.currentBackStackEntry!!.destination.id

    /**
     * Waits until the label and the free count both appear as texts, e.g. copies("1") before
     * borrowing and copies("0") once the detail shows the loan.
     */
    private fun AppDriver.copies(free: String) = until { texts().containsAll(listOf("Available copies", free)) }

    @Test
    fun aTitleShowsItsDataAndCopies() {
        val driver = title("5005").copies("1")
        assertTrue(driver.texts().containsAll(listOf("The Seagull's Song", "Copies", "BORROW")))
    }

    @Test
    fun borrowingTakesTheFreeCopyAndOpensTheTitle() {
        // Waiting for 0 free copies shows the detail reloaded after the loan; counting the loans
        // of 5005 afterwards shows the tap made exactly one.
        val driver = title("5005").copies("1").click("BORROW").copies("0")
        assertTrue(driver.texts().toString(), "BORROW" !in driver.texts())
        assertEquals(1, app.server.store.libraries[0].patrons[0].loans!!.count { it["recordId"].asString == "5005" })
    }

    @Test
    fun aCopyTakenMeanwhileCannotBeBorrowed() {
        val driver = title("5005").copies("1")
        val library = app.server.store.libraries[0]
        // Another patron takes the last copy on the server while the detail still shows 1 free, so
        // the BORROW tap meets a refusal.
        app.server.store.checkout(library, library.patrons[2], library.title("5005")!!, null)
        driver.click("BORROW").until { texts().contains("No copy of this title is available") }
    }

    @Test
    fun aTitleWithNoFreeCopyIsHeldOnce() {
        val driver = title("REC-2001").copies("0").click("PLACE HOLD").until { texts().contains("ON HOLD") }
        // opened again, the detail knows the hold from the patron's holds
        driver.back().link("https://valdeluz.example.org/record/REC-2001").copies("0").until { texts().contains("ON HOLD") }
    }

    @Test
    fun aHeldTitleOpensTheBookshelf() {
        // The ON HOLD state shows with no tap here, so the hold comes from the store's own data.
        val driver = title("REC-2003").copies("0").until { texts().contains("ON HOLD") }.click("ON HOLD")
        driver.until { findBottomTab() == R.id.bookshelf_nav_graph }
    }

    private fun AppDriver.findBottomTab() = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId

    @Test
    fun aWronglyCataloguedTitleIsNotBorrowed() {
        title("5011").copies("1").click("BORROW").until { texts().contains("This title is wrongly catalogued and cannot be borrowed.") }
        // The refusal leaves no loan of 5011 on the patron.
        assertTrue(app.server.store.libraries[0].patrons[0].loans!!.none { it["recordId"].asString == "5011" })
    }

    @Test
    fun theAuthorSearchesTheCatalogue() {
        val driver = title("5005").copies("1").click("Peter Hale")
        assertEquals(R.id.searchFragment, driver.place())
    }

    @Test
    fun aSearchableRowSearchesItsFieldsValue() {
        // Tapping a row's value runs a catalogue search that must list exactly these two titles.
        title("REC-2001").copies("0").click("Ediciones del Valle")
            .until { texts().containsAll(listOf("Titles found: 2", "La casa de los espejos", "Guía de senderos")) }
    }

    @Test
    fun aTitleWithAPreviewOpensItInTheBrowser() {
        val driver = title("5005").copies("1").click("Preview")
        driver.until { outside.any { it.dataString == "https://valdeluz.example.org/previews/5005" } }
    }

    @Test
    fun aLoanOpensFromItsDetailByDownloadingItsFile() {
        val driver = title("5001").until { texts().contains("READ") }.click("READ").click("Download")
            .until { activity is ReaderActivity && texts().contains("El faro de las gaviotas") }
        // the file is on the device now: the reader opens at once
        driver.back().until { activity is MainActivity }.click("READ").until { activity is ReaderActivity }
    }

    @Test
    fun theFreeEditionIsDownloadedAndOpened() {
        // Download is tapped twice in a row before the reader opens with the free edition.
        title("REC-2001").until { texts().contains("Free edition:") }.click("Download").click("Download")
            .until { activity is ReaderActivity && texts().contains("La casa de los espejos") }
    }

    @Test
    fun aLibraryThatChecksLicencesRefusesTheLoanItCannotLicense() {
        // A different library and patron, with a school picked at login and the step after it
        // skipped; READ then Access must end at the licence prompt.
        AppDriver().launch().logIn(NORVALIA, "jsmith", "Owl&Moon=7", option = "Rosalía High School")
            .until { texts().contains("Skip") }.click("Skip").until { activity is MainActivity }
            .link("https://norvalia.example.org/record/5013").until { texts().contains("READ") }.click("READ").click("Access")
            .until { texts().contains("This title needs the reading licence set up on this device. Set it up now?") }
    }

    @Test
    fun aLoanCannotBeOpenedWithNoNetwork() {
        val driver = title("5001").until { texts().contains("READ") }
        // Robolectric's shadow makes the device report no active network, and the server's next
        // answer is a 503, both set before READ is tapped.
        shadowOf(driver.activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        app.server.store.answerNextWith(503)
        driver.click("READ").until { texts().contains("Streaming needs an internet connection.") }
    }
}
