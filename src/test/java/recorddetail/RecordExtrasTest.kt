package recorddetail

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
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
import velvitro.reader.galleryImages.view.GalleryImagesActivity
import velvitro.reader.galleryImages.view.intents.GalleryImageIntent
import velvitro.reader_kotlin.ui.main.MainActivity

/**
 * What else a title's detail offers: titles like it and recommended ones (J39), its subjects'
 * images in a gallery (J40), its learning experiences (J41), the titles its description links to;
 * a load that fails after back.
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
        // on a phone too, where the experience's name shows under its header (not only in the carousels)
        title("6003").until { experience()?.text == "Ruta de aves del valle" }.apply { experience()!!.performClick() }.settle()
            .until { texts().contains("Una experiencia de aprendizaje: reconoce las aves del valle por su canto.") }
    }

    @Test
    fun aLinkOfTheDescriptionOpensTheTitleItsNumberNames() {
        // the link's last number is the id of the title it opens
        title("7301").until { texts().any { it.startsWith("Mapas sueltos del puerto") } }.click("los planos de la villa")
            .until { (activity as MainActivity).navController.currentBackStackEntry!!.arguments?.getString("bundle_record_id") == "5008" }
            .until { texts().contains("Planos antiguos de Valdeluz") }
    }

    @Test
    fun aFailedLoadAfterBackLeavesTheAppRunning() {
        // back while an unknown title still loads: its failure comes when the detail has gone
        val thrown = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> thrown += e }
        try {
            val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
            val main = driver.activity as MainActivity
            main.navController.navigate(R.id.action_global_record_nav_graph, bundleOf("bundle_record_id" to "NO-SUCH-29"))
            main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main2)!!.childFragmentManager.executePendingTransactions()
            // the next title loads after the failed one has answered
            driver.back().link("https://valdeluz.example.org/record/5005").until { texts().contains("BORROW") }
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), thrown)
    }

    private fun AppDriver.experience(): TextView? =
        activity.findViewById<RecyclerView>(R.id.learning_experience_list)?.getChildAt(0) as TextView?
}
