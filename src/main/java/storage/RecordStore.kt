package storage

import android.content.Context
import app.data.DataSource
import app.data.ReaderDao
import app.data.UserSettings
import app.loans.Annotation as Entry
import annotations.Annotation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.java.KoinJavaComponent
import java.util.UUID

/**
 * The reader's highlights, notes and bookmarks of the patron: kept on the device (Room, through
 * ReaderDao) and synced with the library's partner server. A change is kept first, marked pending
 * (pendingAdd, pendingDelete: the offline queues), then sent; what could not be sent stays queued and
 * goes with the next sync. A refresh takes the server's ones (made on other devices) in.
 */
class RecordStore(context: Context) {

    private val dao: ReaderDao = KoinJavaComponent.get(ReaderDao::class.java)
    private val dataSource: DataSource = KoinJavaComponent.get(DataSource::class.java)
    private val userSettings: UserSettings = KoinJavaComponent.get(UserSettings::class.java)
    private val libraryId get() = userSettings.getClientLibrary().clientId

    fun getOwnerId(serverId: String): String = userSettings.getUserId()

    /** The book's entries on the device that are not being deleted. */
    fun entries(bookId: String): List<Entry> =
        runBlocking { dao.getAnnotationsByBookId(bookId) }.filter { !it.pendingDelete }.sortedBy { it.createDate }

    fun find(serverId: String, location: String): Annotation? =
        entries(serverId).firstOrNull { !it.isBookmark && it.locationCfi == location }?.toNote()

    fun findAll(serverId: String, idItem: String): List<Annotation> =
        entries(serverId).filter { !it.isBookmark && (idItem.isEmpty() || it.idRef == idItem) }.map { it.toNote() }

    fun exists(serverId: String, articleId: String, format: String, location: String): Boolean = find(serverId, location) != null

    /** The highlight at the location (a new one when there is none) with this colour. */
    fun createAnnotation(serverId: String, articleId: String, format: String, underline: Boolean, bold: Boolean, location: String, color: String): Annotation =
        (find(serverId, location) ?: Annotation().apply {
            recordId = serverId
            idRef = articleId
            this.location = location
            created = System.currentTimeMillis()
            ownerId = getOwnerId(serverId)
            isNew = true
        }).apply { this.color = color }

    fun insert(annotation: Annotation) = persist(annotation)

    fun persist(annotation: Annotation) = save(annotation.toEntry())

    fun update(annotation: Annotation) = persist(annotation)

    fun delete(serverId: String, articleId: String, format: String, location: String) {
        entries(serverId).firstOrNull { !it.isBookmark && it.locationCfi == location }?.let { remove(it) }
    }

    /** Keeps the entry (a bookmark, a highlight) on the device, queued to be sent, and syncs. */
    fun save(entry: Entry) {
        runBlocking { dao.insertAnnotation(entry.copy(pendingAdd = true, pendingDelete = false)) }
        sync()
    }

    /** Queues the entry's deletion on the server and syncs. */
    fun remove(entry: Entry) {
        runBlocking { dao.updateAnnotation(entry.copy(pendingDelete = true)) }
        sync()
    }

    /** Sends the queued additions and deletions; each one the server takes leaves its queue. */
    fun sync() = scope.launch {
        lock.withLock {
            dao.getPendingAddAnnotations().forEach {
                if (runCatching { dataSource.postAnnotation(it, userSettings.getUserId(), libraryId) }.getOrDefault(false)) {
                    dao.updateAnnotation(it.copy(pendingAdd = false))
                }
            }
            dao.getPendingDeleteAnnotations().forEach {
                if (!it.pendingAdd && runCatching { dataSource.deleteAnnotation(it) }.isSuccess) dao.deleteAnnotation(it)
            }
        }
    }

    /** Sends what is queued, then takes in the book's entries that the server has and the device lacks. */
    fun refresh(bookId: String) = scope.launch {
        sync().join()
        lock.withLock {
            val local = dao.getAnnotationsByBookId(bookId).map { it.id }.toSet()
            runCatching { dataSource.getAnnotationsFromBookId(libraryId, userSettings.getUserId(), bookId) }.getOrDefault(emptyList())
                .filter { it.id !in local }.forEach { dao.insertAnnotation(it) }
        }
    }

    private fun Entry.toNote() = Annotation().also {
        it.id = id
        it.recordId = bookId
        it.idRef = idRef.orEmpty()
        it.location = locationCfi.orEmpty()
        it.title = selectedText.orEmpty()
        it.text = notes.orEmpty()
        it.color = color
        it.created = createDate
        it.ownerId = getOwnerId(bookId)
        it.isNew = pendingAdd
    }

    private fun Annotation.toEntry() = Entry(
        id = id, bookId = recordId, isBookmark = false, createDate = created, notes = text, selectedText = title,
        idRef = idRef, locationCfi = location, color = color, progress = 0.0, contextReadingPoint = null
    )

    companion object {
        private val scope = CoroutineScope(Dispatchers.IO)
        private val lock = Mutex()

        /** A new bookmark of the book's page (its document, its number from 0) in the chapter. */
        fun bookmark(bookId: String, idRef: String, page: Int, chapterTitle: String, progress: Double) = Entry(
            id = UUID.randomUUID().toString(), bookId = bookId, isBookmark = true, createDate = System.currentTimeMillis(),
            notes = null, selectedText = chapterTitle, idRef = idRef, locationCfi = page.toString(), color = null,
            progress = progress, contextReadingPoint = null
        )
    }
}
