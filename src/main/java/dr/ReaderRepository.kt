package dr

import android.content.Context
import android.webkit.CookieManager
import app.config2.markDownloaded
import app.data.ReaderDao
import app.data.UserSettings
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import java.io.File
import network.ServiceFactory
import org.koin.java.KoinJavaComponent

/**
 * The reader's books: a loan's ePub or PDF opens from the device when it was downloaded (books/<record
 * id>.epub or .pdf in the app's files), else the library's server gives it and it is kept there; the loan
 * (when the device holds it) is marked downloaded.
 */
class ReaderRepository(private val readerDao: ReaderDao) {

    suspend fun getBook(context: Context, recordId: String): EpubBook {
        val pdf = File(context.filesDir, "books/$recordId.pdf")
        var file = File(context.filesDir, "books/$recordId.epub")
        if (!file.exists() && !pdf.exists()) {
            val baseUrl = KoinJavaComponent.get<UserSettings>(UserSettings::class.java).getBaseUrl()
            val url = "${baseUrl.trimEnd('/')}/opac/api/v2/records/$recordId/download"
            val response = KoinJavaComponent.get<ServiceFactory>(ServiceFactory::class.java).downloadService(baseUrl)
                .download(CookieManager.getInstance().getCookie(url).orEmpty(), url).execute()
            val body = checkNotNull(response.body()) { "The book could not be downloaded (${response.code()})" }
            if (body.contentType()?.subtype == "pdf") file = pdf
            file.parentFile!!.mkdirs()
            val part = File(file.path + ".part")
            body.byteStream().use { input -> part.outputStream().use { input.copyTo(it) } }
            part.renameTo(file)
            readerDao.markDownloaded(recordId, file)
        }
        if (!pdf.exists()) return EpubBook.read(file)
        PDFBoxResourceLoader.init(context)
        return EpubBook.readPdf(pdf)
    }
}
