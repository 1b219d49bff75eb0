package app.config2

import app.bookmarks.LocalBookmark
import app.data.DataSource
import app.data.ReaderDao
import app.data.UserSettings
import app.loans.RecordProgress
import app.loans.StreamBlank
import app.progress.ReadingProgress
import reading.ReadingPoint

/**
 * The patron's last reading position in each book: kept on the device (the stored position the
 * bookshelf's rows show, the page as its chapter) and on the library's partner server, which has the
 * one that any of the patron's devices sent last.
 */
class ReadingProgressRepository(
    private val dataSource: DataSource,
    private val userSettings: UserSettings,
    private val readerDao: ReaderDao,
) {
    private val libraryId get() = userSettings.getClientLibrary().clientId

    /** The newer of the device's and the server's position in the book (null: never read). */
    suspend fun getLastReading(bookId: String): ReadingProgress? {
        val local = readerDao.getStreamBlank(bookId)?.let { LocalBookmark(bookId, "", libraryId, it.progress, "", it.userCurrentChapter, "", it.dateLastUsed) }
        val remote = runCatching { dataSource.getLastReading(libraryId, userSettings.getUserId(), listOf(bookId)).firstOrNull() }.getOrNull()
        val newest = listOfNotNull(local, remote).maxByOrNull { it.date } ?: return null
        val point = ReadingPoint().apply {
            this.bookId = bookId
            locator = newest.idRef
            position = newest.locationCfi
            progress = newest.progress
        }
        return ReadingProgress(point).apply { timestamp = newest.date }
    }

    /** Keeps the position on the device and sends it to the server (kept when it cannot be sent). */
    suspend fun postLastUses(progress: ReadingProgress) {
        val reading = RecordProgress(
            recordId = progress.bookId!!, partnerRecordId = progress.bookId!!, userId = userSettings.getUserId(),
            libraryId = libraryId, percentage = progress.progress, idRef = progress.locator.orEmpty(),
            locationCfi = progress.position.orEmpty(), date = progress.timestamp
        )
        readerDao.insertStreamBlank(StreamBlank(reading.recordId, "", false, reading.date, reading.percentage, reading.locationCfi, false, ""))
        runCatching { dataSource.postLastUses2(reading) }
    }
}
