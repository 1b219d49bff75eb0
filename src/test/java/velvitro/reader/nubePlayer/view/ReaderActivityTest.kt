package velvitro.reader.nubePlayer.view

import android.graphics.Color
import android.net.ConnectivityManager
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.secdigilib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import themes.ReadingTheme
import velvitro.reader.nubePlayer.view.intent.NubeReaderIntent
import velvitro.reader_kotlin.ui.main.MainActivity

/** The ebook reader (J48), its side panel (J49), highlights and notes (J50), bookmarks (J51), last position (J52) and word look-up (J53), opened as the title's detail opens it for Ana's loan of 5001. */
@RunWith(RobolectricTestRunner::class)
class ReaderActivityTest {

    @get:Rule
    val app = ServerRule()

    private fun AppDriver.openReaderAt(page: String): AppDriver {
        // The intent is launched from the current activity; settle follows the started activity
        // and until waits for the page label, which appears once the book has loaded.
        NubeReaderIntent(activity, "5001").launch()
        return settle().until { activity is ReaderActivity && texts().contains(page) }
    }

    /**
     * A fresh open shows the first of the book's four pages.
     */
    private fun AppDriver.openReader() = openReaderAt("Page 1 of 4")

    /** Selects the words in the page as the page's script reports a selection (each words in a place of their own). */
    private fun AppDriver.select(words: String): AppDriver {
        // The page content must be a ReaderFragment in reader_content, or the cast fails.
        val page = (activity as ReaderActivity).supportFragmentManager.findFragmentById(R.id.reader_content) as ReaderFragment
        // The place is built from the words' hash, so selecting the same words again reports the
        // same place, which is how a later selection reaches an existing note.
        page.SelectionBridge().onSelection(words, "5:${words.hashCode()}")
        return settle()
    }

    /** Taps the tool of the selection's popup. */
    private fun AppDriver.choose(tool: String): AppDriver {
        // The popup's list is measured and laid out by hand at 600 by 600 so that its rows exist
        // as children to tap; each row is taken as a TextView.
        val list = shadowOf(activity.application).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recycler)
        list.measure(0, 0)
        list.layout(0, 0, 600, 600)
        val rows = (0 until list.childCount).map { list.getChildAt(it) as TextView }
        // Exactly one row must carry the tool's text, otherwise the failure lists the rows there
        // are.
        checkNotNull(rows.singleOrNull { it.text == tool }) { "no $tool in ${rows.map { it.text }}" }.performClick()
        return settle()
    }

    /**
     * Annotations without the bookmark flag are the highlights and notes.
     */
    private fun notes() = app.server.store.shelf.annotations.filter { !it["isBookmark"].asBoolean }

    private fun reader() =
        AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }.openReader()

    @Test
    fun theServedBookShowsItsContentsPagesAndSearchAndThenOpensFromTheDevice() {
        val driver = reader()
        assertTrue(driver.texts().containsAll(listOf("El faro de las gaviotas", "El puerto")))
        driver.click("Contents").click("El farero").until { texts().containsAll(listOf("El farero", "Page 3 of 4")) }
        driver.click("Next").until { texts().contains("Page 4 of 4") }
        // The word is searched in capitals here and in lower case in the theme test, and both find
        // the same chapter.
        driver.click("Search in the book").submit("Words to find", "ESCALONES")
        driver.click(driver.texts().single { it.startsWith("El farero: ") }).until { texts().contains("Page 3 of 4") }
        // the ePub is on the device now: it opens with the server down, where it was left
        driver.back()
        // Only the next request gets 503, so the reopen must come from the copy on the device, at
        // page 3 where it was left.
        app.server.store.answerNextWith(503)
        assertTrue(driver.openReaderAt("Page 3 of 4").texts().contains("El faro de las gaviotas"))
    }

    @Test
    fun aSearchWithNoMatchSaysSo() {
        val driver = reader().click("Search in the book").submit("Words to find", "ballena")
        assertTrue(driver.texts().contains("No results for \"ballena\""))
    }

    @Test
    fun theNightThemesSearchFieldAndResultsAreInItsTextColour() {
        // The night theme is the one reached on the second tap, as the assertion below checks.
        val driver = reader().click("Theme").click("Theme").click("Search in the book").submit("Words to find", "escalones")
            .until { texts().any { it.startsWith("El farero: ") } }
        val field = driver.activity.findViewById<TextView>(R.id.reader_search_field)
        val row = driver.activity.findViewById<ViewGroup>(R.id.reader_list).getChildAt(0) as TextView
        // The hint's alpha is made opaque before comparing, so a translucent hint in the theme's
        // text colour still matches.
        val colours = listOf(field.currentTextColor, ColorUtils.setAlphaComponent(field.currentHintTextColor, 0xFF), row.currentTextColor)
        assertEquals(List(3) { Color.parseColor(ReadingTheme.NIGHT.text) }, colours)
    }

    @Test
    fun aBookmarkedPageIsKeptOnTheServerAndOpensAgain() {
        val driver = reader().click("Contents").click("El farero").click("Bookmark this page")
        // Page 3 is stored with location 2, as page 4 is later set with 3.
        driver.until { app.server.store.shelf.annotations.any { it["isBookmark"].asBoolean && it["locationCfi"].asString == "2" } }
        // Paging back first means that only the bookmark entry can bring the reader to page 3.
        driver.click("Previous").click("Contents").click("Bookmarks").click("El farero, page 3").until { texts().contains("Page 3 of 4") }
    }

    @Test
    fun aNoteIsKeptOnTheServerEditedAndDeleted() {
        val driver = reader().select("gaviotas").choose("Add a note").type("Your note", "Las cuenta Marina").click("Save")
        // Exactly one note must exist, so the edit below has to change it rather than add another.
        driver.until { notes().singleOrNull()?.get("notes")?.asString == "Las cuenta Marina" }
        driver.select("gaviotas").choose("Edit the note").type("Your note", "Cada mañana").click("Save")
        driver.until { notes().singleOrNull()?.get("notes")?.asString == "Cada mañana" }
        // Deleting the highlight removes its note from the server as well.
        driver.select("gaviotas").choose("Delete the highlight").until { notes().isEmpty() }
    }

    @Test
    fun aNewSelectionClosesThePopupOfThePreviousOne() {
        val driver = reader().select("faro")
        val first = shadowOf(driver.activity.application).latestPopupWindow
        driver.select("puerto")
        // Only the popup of the first selection is checked; the second selection must have closed
        // it.
        assertFalse(first.isShowing)
    }

    @Test
    fun aNoteWrittenOfflineIsSentWhenTheNetworkReturns() {
        val driver = reader().select("faro").choose("Add a note").type("Your note", "El faro")
        // The save fails against the 503, so nothing reaches the server yet.
        app.server.store.answerNextWith(503)
        driver.click("Save")
        assertTrue(notes().isEmpty())
        val connectivity = driver.activity.getSystemService(ConnectivityManager::class.java)
        // Firing every registered network callback's onAvailable stands for the network returning,
        // and the app resends the note.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        driver.until { notes().singleOrNull()?.get("notes")?.asString == "El faro" }
    }

    @Test
    fun thePositionIsSentOnClosingAndTheNewestOneOpens() {
        val driver = reader().click("Contents").click("El farero").back()
        // Closing sends exactly one position, and the single stored value fails the test if there
        // are more.
        val position = driver.until { app.server.store.shelf.positions.isNotEmpty() }.let { app.server.store.shelf.positions.values.single() }
        assertEquals("2", position["locationCfi"].asString)
        driver.openReaderAt("Page 3 of 4")
        // another device moved on to the last page
        driver.back().until { app.server.store.shelf.positions.values.single() !== position }
        // The stored position is moved to page 4 and dated a minute ahead, so it is newer than
        // what the device holds and the reader must open there.
        app.server.store.shelf.positions.values.single().apply {
            addProperty("locationCfi", "3")
            addProperty("date", System.currentTimeMillis() + 60_000)
        }
        driver.openReaderAt("Page 4 of 4")
    }

    @Test
    fun theSidePanelsTabsListTheIndexBookmarksAndNotes() {
        val driver = reader().click("Bookmark this page").select("puerto").choose("Add a note").type("Your note", "Marina").click("Save")
        driver.click("Contents").until { texts().containsAll(listOf("Index", "El puerto", "La vuelta")) }
        driver.click("Bookmarks").until { texts().contains("El puerto, page 1") }
        // The note row reads the quoted selection followed by the note; tapping it closes the
        // panel, so Index disappears.
        driver.click("Notes").click("\u201cpuerto\u201d Marina").until { !texts().contains("Index") }
    }

    @Test
    fun theSidePanelsTabsStillListAndOpenAfterTheDeviceTurns() {
        // Rotating rebuilds the activity from saved state; the panel's tabs must still list and
        // open their entries afterwards.
        val driver = reader().click("Contents").click("Bookmarks").rotate().until { texts().contains("Page 1 of 4") }
        driver.click("Bookmark this page").click("Contents").click("Bookmarks").click("El puerto, page 1").until { !texts().contains("Index") }
    }

    @Test
    fun aSelectedWordShowsItsDefinitionAndItsSourceLink() {
        // The selection has a capital and a trailing space, yet the look-up shows lower-case
        // gaviota.
        val driver = reader().select("Gaviota ").choose("Look up").until { texts().containsAll(listOf("gaviota", "gaviota: ave marina")) }
        driver.click("See it in the dictionary")
        // The dictionary link is handed to another app, so it ends up last in the driver's outside
        // list.
        assertEquals("https://dictionary.valdeluz.example.org/?q=gaviota", driver.outside.last().dataString)
    }
}
