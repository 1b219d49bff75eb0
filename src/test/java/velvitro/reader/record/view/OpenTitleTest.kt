package velvitro.reader.record.view

import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.secdigilib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reader.ReaderState
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.bindPlayerService
import testsupport.logIn
import velvitro.reader.galleryImages.view.GalleryImagesActivity
import velvitro.reader.galleryImages.view.intents.GalleryImageIntent
import velvitro.reader.nubePlayer.view.ReaderActivity
import velvitro.reader_kotlin.ui.main.MainActivity
import velvitro.reader_kotlin.ui.mediaplayer.views.MediaPlayerActivity

/**
 * Opening a title from its detail (J32) along the path its format gives: web content and streams
 * in the browser, an external link through the library's bouncer page once access is granted, an
 * image gallery, the reader, and a streamed loan that asks before using mobile data, then plays.
 */
@RunWith(RobolectricTestRunner::class)
class OpenTitleTest {

    @get:Rule
    val app = ServerRule()

    /** Each test starts the app afresh: no reader of an earlier test (in this JVM) is open. */
    @Before
    fun noReaderOpen() {
        ReaderState.open = false
    }

    private fun title(id: String) = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024")
        .until { activity is MainActivity }.link("https://valdeluz.example.org/record/$id")

    private fun AppDriver.open() = until { texts().contains("OPEN") }.click("OPEN")

    private fun AppDriver.opened(url: String) = until { outside.any { it.dataString == url } }

    @Test
    fun webContentAndStreamsOpenInTheBrowser() {
        title("5006").open().opened("https://visor.valdeluz.example.org/atlas-estrellas")
            .back().link("https://valdeluz.example.org/record/5007").open()
            .opened("https://streaming.valdeluz.example.org/acuarela/index.m3u8")
    }

    @Test
    fun anExternalLinkOpensThroughTheBouncerOnceAccessIsGranted() {
        val link = "https://archivo.example.org/planos?serie=1&hoja=4"
        // the library's bouncer page, which sends the browser on to the link
        val driver = title("5008").open().until { outside.any { it.dataString?.endsWith("/opac/bouncer.jsp?url=" + Uri.encode(link)) == true } }
        assertFalse(driver.outside.any { it.dataString.orEmpty().contains("//opac") })
        assertEquals("5008", app.server.store.externalLinks.single()["resourceId"].asString)
    }

    @Test
    fun anImageGalleryOpensOnItsImages() {
        // the gallery's images come with the title's subjects
        val driver = title("5009").until { activity.findViewById<RecyclerView>(R.id.horizontal_list).adapter!!.itemCount == 2 }
            .open().until { activity is GalleryImagesActivity }
        assertEquals(listOf("https://valdeluz.example.org/galeria/5009/1.jpg", "https://valdeluz.example.org/galeria/5009/2.jpg"),
            driver.activity.intent.getStringArrayListExtra(GalleryImageIntent.EXTRA_IMAGES))
    }

    @Test
    fun anIllustratedTitleOpensInTheReader() {
        title("5010").open().until { activity is ReaderActivity }
    }

    @Test
    fun aStreamedLoanAsksBeforeUsingMobileData() {
        val service = bindPlayerService()
        title("5003").until { texts().contains("PLAY") }.click("PLAY")
            .until { texts().contains("You are on mobile data. Stream the title anyway?") }.click("Access")
            .until { activity is MediaPlayerActivity && texts().contains("Voces del río") }
        service.destroy()
    }
}
