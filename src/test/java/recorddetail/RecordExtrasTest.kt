package recorddetail

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn
import velvitro.reader.galleryImages.view.GalleryImagesActivity
import velvitro.reader.galleryImages.view.intents.GalleryImageIntent
import velvitro.reader_kotlin.ui.main.MainActivity

/**
 * What else a title's detail offers: titles like it and recommended ones (J39), its subjects'
 * images in a gallery (J40), its learning experiences (J41), the titles its description links to.
 */
@RunWith(RobolectricTestRunner::class)
class RecordExtrasTest {

    @get:Rule
    val app = ServerRule()

    private fun title(id: String) = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024")
        .until { activity is MainActivity }.link("https://valdeluz.example.org/record/$id")

    @Test
    fun aSimilarTitleOpensFromItsCarousel() {
        // Ana has 5001 on loan: the novels beside it are like it and recommended to her
        val driver = title("5001").until { texts().containsAll(listOf("Similar titles", "Recommended for you", "Gaviotas en invierno")) }
            .click("Gaviotas en invierno")
        driver.until {
            (activity as MainActivity).navController.currentBackStackEntry!!.arguments?.getString("bundle_record_id") == "5004"
        }
    }

    @Test
    fun theSubjectImagesOpenInTheGallery() {
        // four images show, the last with the count of those beyond it
        val driver = title("6003").until { texts().contains("+1") }.click("+1").until { activity is GalleryImagesActivity }
        val images = driver.activity.intent.getStringArrayListExtra(GalleryImageIntent.EXTRA_IMAGES)!!
        assertEquals(listOf(5, "https://valdeluz.example.org/subjects/ciguena.jpg"),
            listOf(images.size, images[driver.activity.intent.getIntExtra(GalleryImageIntent.EXTRA_POSITION, 0)]))
    }

    @Test
    fun aLearningExperienceOpensItsTitle() {
        title("6003").until { texts().contains("Ruta de aves del valle") }.click("Ruta de aves del valle")
            .until { texts().contains("Una experiencia de aprendizaje: reconoce las aves del valle por su canto.") }
    }

    @Test
    fun aLinkOfTheDescriptionOpensTheTitleItsNumberNames() {
        // the link's last number is the id of the title it opens
        title("7301").until { texts().any { it.startsWith("Mapas sueltos del puerto") } }.click("los planos de la villa")
            .until { (activity as MainActivity).navController.currentBackStackEntry!!.arguments?.getString("bundle_record_id") == "5008" }
            .until { texts().contains("Planos antiguos de Valdeluz") }
    }
}
