package app.challenges.banner

import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn

/** The catalogue's challenge banner (J74): its information dialog opens the catalogue on the challenge's titles. */
@RunWith(RobolectricTestRunner::class)
class BannerChallengeTest {

    @get:Rule
    val app = ServerRule()

    @Test
    fun theBannersDialogOpensTheCatalogueOnTheChallengesTitles() {
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { texts().contains("Reto de lectura de invierno") }
        driver.click("About the challenge").until { texts().containsAll(listOf("Reto de lectura de invierno", "1 of 5", "BORROW")) }
        // Ana has read one of its titles, which the third carousel alone holds
        driver.click("BORROW").until { texts().containsAll(listOf("Clásicos", "La casa de los espejos")) }
        assertFalse(driver.texts().any { it in listOf("Novedades", "Recomendados", "Gaviotas en invierno") })
    }
}
