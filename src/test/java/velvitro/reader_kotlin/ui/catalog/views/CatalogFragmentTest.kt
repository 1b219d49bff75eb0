package velvitro.reader_kotlin.ui.catalog.views

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader_kotlin.ui.main.MainActivity

/** The home catalogue (J24): the library's carousels, a title opens its detail, a header the whole carousel. */
@RunWith(RobolectricTestRunner::class)
class CatalogFragmentTest {

    @get:Rule
    val app = ServerRule()

    private fun AppDriver.place() = (activity as MainActivity).navController.currentBackStackEntry!!

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp-land")
    fun theHomeShowsTheCarouselsWhoseTitlesAndHeadersOpenTheirPlaces() {
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024")
            .until { texts().contains("Recomendados") }
        // each carousel's titles come newest first (the server sends Cocina de temporada first)
        assertEquals(listOf("Novedades", "Voces del río", "El faro de las gaviotas", "Recomendados", "El faro de las gaviotas", "Cocina de temporada"), driver.texts().dropWhile { it != "Novedades" }.take(6))
        assertEquals("5003", driver.click("Voces del río").place().arguments!!.getString("bundle_record_id"))
        driver.back()
        assertEquals("301", driver.click("See all of Novedades").place().arguments!!.getString("search_value_catalog_id"))
    }
}
