package app.config2

import android.content.Context
import android.webkit.CookieManager
import app.data.ReaderDao
import app.loans.RecordBookInfo
import java.io.File
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import network.ServiceFactory
import velvitro.reader_kotlin.service.DownloadService

/**
 * The books read on the device: a loan's file downloaded from the library's server into the app's
 * files (books/<record id>.<format>, as the reader opens it), where a cut download goes on from
 * where it stopped; the loan is then marked downloaded.
 */
class ReadingRepository(
    private val context: Context,
    private val serviceFactory: ServiceFactory,
    private val readerDao: ReaderDao
) {

    /**
     * Downloads the file at url (the session's cookie with it), telling the bytes read and the
     * whole size (-1 when unknown) as they come; the licence, when given, is kept beside it.
     */
    suspend fun download(recordId: String, url: String, extension: String, licence: String?, onProgress: (Long, Long) -> Unit) {
        val file = bookFile(recordId, extension)
        val part = File(file.path + PART)
        part.parentFile!!.mkdirs()
        val from = part.length()
        val response = serviceFactory.getService(url, DownloadService::class.java)
            .download("bytes=$from-", CookieManager.getInstance().getCookie(url).orEmpty(), url).execute()
        val body = checkNotNull(response.body()) { "The file could not be downloaded (${response.code()})" }
        // A server that ignores the range sends the whole file again.
        val append = response.code() == 206
        val total = body.contentLength().let { if (it < 0) -1 else it + if (append) from else 0 }
        var read = if (append) from else 0
        body.byteStream().use { input ->
            java.io.FileOutputStream(part, append).use { output ->
                val buffer = ByteArray(BUFFER)
                while (true) {
                    val count = input.read(buffer)
                    if (count < 0) break
                    coroutineContext.ensureActive()
                    output.write(buffer, 0, count)
                    read += count
                    onProgress(read, total)
                }
            }
        }
        part.renameTo(file)
        licence?.let { File(file.path + LICENCE).writeText(it) }
        readerDao.markDownloaded(recordId, file)
    }

    /** Drops what a cancelled download of the title had written. */
    fun discard(recordId: String, extension: String) {
        File(bookFile(recordId, extension).path + PART).delete()
    }

    /** Whether the title's file is on the device. */
    fun isDownloaded(recordId: String, extension: String) = bookFile(recordId, extension).exists()

    private fun bookFile(recordId: String, extension: String) = File(context.filesDir, "books/$recordId.$extension")

    private companion object {
        const val PART = ".part"
        const val LICENCE = ".licence"
        const val BUFFER = 8 * 1024
    }
}

/** Marks the title's loan downloaded, the file's size kept with its record (the row's size). */
suspend fun ReaderDao.markDownloaded(recordId: String, file: File) {
    val loan = getLoanAllInfo(recordId) ?: return
    insertRecordFromLoan(loan)
    updateRecordBookInfo(RecordBookInfo(loan.storageKey, loan.format, file.length().toInt(), emptyList()))
    updateLoan(loan.apply { downloaded = true })
}
