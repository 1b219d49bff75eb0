/*
 * Logs in to VALDELUZ, waits for a banner title, then works the ViewPager2 carousel: its challenge
 * page, its own turn from page 0 to 1, and banners opening a record, a web page, a list, a
 * catalogue carousel or a challenge's titles. Navigation inside the app is read from the current
 * back-stack entry's arguments, and leaving the app from the last outgoing intent.
 */
package velvitro.reader_kotlin.ui.catalog.views

import androidx.viewpager2.widget.ViewPager2
import es.velvitro.secdigilib.R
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

/**
 * The catalogue's banner carousel (J25): the library's running challenge, then its banners; it
 * turns by itself; each banner opens what its type says.
 */
@RunWith(RobolectricTestRunner::class)
class BannerCatalogFragmentTest {

    @get:Rule
    val app = ServerRule()

    private fun mainScreen() =
        AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { texts().contains("Recetas para el otoño") }

    /**
     * The current back-stack entry is the destination the last click opened; !! fails the test if
     * there is none.
     */
    private fun AppDriver.place() = (activity as MainActivity).navController.currentBackStackEntry!!

    private fun AppDriver.pager() = activity.findViewById<ViewPager2>(R.id.vpBannerContainer)

    /** Swipes the banner carousel to the page. */
    private fun AppDriver.turnTo(page: Int) = apply { pager().currentItem = page }.settle()

    @Test
    fun theBannersTurnByThemselvesAndOpenATitleOrAWebPage() {
        val driver = mainScreen()
        // the challenge's page: Ana has read one of its titles
        assertTrue(driver.texts().containsAll(listOf("Reto de lectura de invierno", "1 of 5")))
        // No page is set before this wait, so reaching page 1 shows that the carousel turns by
        // itself.
        driver.until { pager().currentItem == 1 }
        val record = driver.click("Recetas para el otoño").place().arguments!!
        assertEquals(listOf("5002", "catalog"), listOf(record.getString("bundle_record_id"), record.getString("bundle_register_visit")))
        driver.back().click("Agenda de la biblioteca")
        assertEquals("https://valdeluz.example.org/agenda", driver.outside.last().dataString)
    }

    @Test
    fun aBannerOpensAListACatalogueCarouselOrAChallengesTitles() {
        val driver = mainScreen()
        // Pages 3, 4 and 0 are set directly, each after back() returns to the main screen; 7 and
        // 302 are the ids their banners pass.
        assertEquals(7, driver.turnTo(3).click("Lecturas de verano").place().arguments!!.getInt("key_arg_list_id"))
        assertEquals("302", driver.back().turnTo(4).click("Nuestros recomendados").place().arguments!!.getString("search_value_catalog_id"))
        // From the challenge's page, BORROW opens catalogFragment2 with the challenge's title as
        // recordIds.
        val catalog = driver.back().turnTo(0).click("About the challenge").click("BORROW").place()
        assertEquals(listOf(R.id.catalogFragment2, "REC-2001"), listOf(catalog.destination.id, catalog.arguments!!.getString("recordIds")))
    }

    @Test
    fun aBannerStillOpensItsTitleAfterTheDeviceTurns() {
        // The rotation comes first, so the page is turned and clicked on the recreated activity.
        val driver = mainScreen().rotate().turnTo(1)
        assertEquals("5002", driver.click("Recetas para el otoño").place().arguments?.getString("bundle_record_id"))
    }
}
