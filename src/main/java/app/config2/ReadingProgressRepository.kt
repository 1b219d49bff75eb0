package app.config2

import app.converters.toLocalBookmark
import app.data.DataSource
import app.data.UserSettings
import app.library.model.LastReading
import app.loans.RecordProgress
import app.preferences.PreferencesStore
import app.progress.ReadingProgress
import com.google.gson.Gson
import mappers.toBookEntityFromLocal
import reading.ReadingPoint

/**
 * The patron's last reading position in each book: kept on the device and on the library's partner
 * server, which has the one that any of the patron's devices sent last.
 */
class ReadingProgressRepository(
    private val dataSource: DataSource,
    private val userSettings: UserSettings,
    private val preferences: PreferencesStore,
) {
    private val libraryId get() = userSettings.getClientLibrary().clientId

    /** The newer of the device's and the server's position in the book (null: never read). */
    suspend fun getLastReading(bookId: String): ReadingProgress? {
        val local = preferences.getString(key(bookId)).takeIf { it.isNotEmpty() }?.let { Gson().fromJson(it, LastReading::class.java).toLocalBookmark() }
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
        preferences.putString(key(progress.bookId!!), Gson().toJson(reading.toBookEntityFromLocal()))
        runCatching { dataSource.postLastUses2(reading) }
    }

    private fun key(bookId: String) = "reading_position_$bookId"
}
