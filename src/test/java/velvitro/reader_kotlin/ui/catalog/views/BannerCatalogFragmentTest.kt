package velvitro.reader_kotlin.ui.catalog.views

import androidx.viewpager2.widget.ViewPager2
import es.velvitro.secdigilib.R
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

/** The catalogue's banner carousel (J25): it turns by itself; each banner opens what its type says. */
@RunWith(RobolectricTestRunner::class)
class BannerCatalogFragmentTest {

    @get:Rule
    val app = ServerRule()

    private fun AppDriver.place() = (activity as MainActivity).navController.currentBackStackEntry!!

    private fun AppDriver.turnTo(page: Int) = apply { activity.findViewById<ViewPager2>(R.id.vpBannerContainer).currentItem = page }.settle()

    @Test
    fun theBannersTurnByThemselvesAndOpenATitleOrAWebPage() {
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024")
            .until { texts().contains("Recetas para el otoño") }
        val record = driver.click("Recetas para el otoño").place().arguments!!
        assertEquals(listOf("5002", "catalog"), listOf(record.getString("bundle_record_id"), record.getString("bundle_register_visit")))
        driver.back().until { activity.findViewById<ViewPager2>(R.id.vpBannerContainer)?.currentItem == 1 }
        driver.click("Agenda de la biblioteca")
        assertEquals("https://valdeluz.example.org/agenda", driver.outside.last().dataString)
    }

    @Test
    fun aBannerOpensAListOrACatalogueCarousel() {
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024")
            .until { texts().contains("Recetas para el otoño") }
        assertEquals(7, driver.turnTo(2).click("Lecturas de verano").place().arguments!!.getInt("key_arg_list_id"))
        driver.back().until { texts().contains("Recetas para el otoño") }
        assertEquals("302", driver.turnTo(3).click("Nuestros recomendados").place().arguments!!.getString("search_value_catalog_id"))
    }
}
