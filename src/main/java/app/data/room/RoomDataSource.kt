/*
 * Implements ReaderDao on top of AppDatabase by holding one DAO per table and forwarding each
 * call, converting between domain models (loans, holds, bookmarks, annotations, notifications,
 * statistics, settings) and storage entities through the mapper extension functions. Most methods
 * are a single read, write or delete on one DAO. The main composition is getLoanAllInfo, which
 * takes a loan read from the loan table and fills it in from the record, resource, pending-loan,
 * media-info, playlist and settings tables, depending on whether the loan is an ebook or
 * streaming. getLoansAllInfo and observeLoansAllInfo run that enrichment over every stored loan;
 * the observing variant repeats it on each emission of the loan table's flow. The DAO references
 * are taken once at construction, and the class keeps no other state.
 */
package app.data.room

import app.loans.Annotation
import app.loans.Bookmark
import app.loans.LoanRecord
import app.loans.MediaSetting
import app.loans.Playlist
import app.loans.RecordBookInfo
import app.loans.RecordMediaInfo
import app.loans.StreamBlank
import app.model.Hold
import app.model.Notification
import app.model.PurchaseSuggestion
import app.model.RecurringEvent
import app.data.ReaderDao
import app.data.db.SearchHistoryEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mappers.toAnalyticsSession
import mappers.toAnnotationEntity
import mappers.toAnnotationEntry
import mappers.toBookEntity
import mappers.toBookEntityWithFormat
import mappers.toBookMetadata
import mappers.toBookRecord
import mappers.toBookRecordEntity
import mappers.toEventMetrics
import mappers.toFindAwayInfo
import mappers.toInventoryRecord
import mappers.toLocalReadingPosition
import mappers.toMediaBook
import mappers.toNoteEntity
import mappers.toNotificationEntity
import mappers.toNotificationModelFromWs
import mappers.toPairEntity
import mappers.toPairModel
import mappers.toRecordEntityFromBook
import mappers.toRecordItemTrack
import mappers.toStateModel
import mappers.toStoredRecord
import mappers.toSubscriptionItem
import velvitro.reader.base.view.AppDatabase
import playlists.PlaylistEntity
import app.statistics.StatisticsEntity
import storage.PendingLoanEntity
import storage.RecordEntity
import storage.ResourceEntity
import storage.StreamEntity
import subscriptions.SubscriptionItem

class RoomDataSource(db: AppDatabase) : ReaderDao {
    /**
     * Field names differ from the database property names they read, and the rest of the class
     * uses only the field names; resourceDao and resourceInfoDao both refer to db.bookStreamDao.
     */
    private val holdDao = db.holdsDao
    private val collectionDao = db.collectionDao
    private val eventDao = db.eventDao
    private val bookmarkDao = db.bookmarkDao
    private val searchDao = db.suggestPurchaseUserDao
    private val loanDao = db.loanDao
    private val annotationDao = db.findawayLoanDao
    private val streamDao = db.bookDao
    private val recordDao = db.bookInfoDao
    private val pendingLoanDao = db.lastReadingDao
    private val resourceDao = db.bookStreamDao
    private val mediaInfoDao = db.mediaInfoDao
    private val annotationStoreDao = db.annotationDao
    private val eventStoreDao = db.statisticsDao
    private val mediaDao = db.favoritesDao
    private val syncDao = db.statisticsEventReaderDao
    private val resourceInfoDao = db.bookStreamDao
    private val searchHistoryDao = db.searchHistoryDao
    private val metadataDao = db.readerSettingDao

    /**
     * Clears only the search history table; clearAllTables is the method that empties every table
     * held here.
     */
    override fun clearAll() {
        searchHistoryDao.clear()
    }

    /**
     * Removes a row from the recurring-event table through eventDao, using the given id.
     */
    override fun deleteByIsbn(eventId: String) {
        eventDao.removeById(eventId)
    }

    override fun replaceSearchHistory(searchHistoryEntries: List<SearchHistoryEntity>) {
        searchHistoryDao.replaceAll(searchHistoryEntries)
    }

    /**
     * Only the query is set, so the entity's other fields keep their constructor defaults.
     */
    override fun insertSearchHistory(query: String) {
        searchHistoryDao.insert(SearchHistoryEntity(query = query))
    }

    override fun deleteSearchHistoryEntry(label: String) {
        searchHistoryDao.deleteByLabel(label)
    }

    /**
     * Deletes from the settings table, which insertMediaSetting writes and getOrCreateMediaInfo
     * reads.
     */
    override fun deleteRecord(recordId: String) {
        metadataDao.deleteById(recordId)
    }

    /**
     * Calls clear on each DAO field except eventStoreDao, so statistics rows written by
     * insertStatistics remain. bookStreamDao is cleared twice through its two fields, and syncDao
     * needs two calls, one for tokens and one for events.
     */
    override fun clearAllTables() {
        loanDao.clear()
        streamDao.clear()
        resourceDao.clear()
        recordDao.clear()
        pendingLoanDao.clear()
        annotationStoreDao.clear()
        mediaDao.clear()
        searchHistoryDao.clear()
        metadataDao.clear()
        syncDao.clearTokens()
        syncDao.clearEvents()
        annotationDao.clear()
        holdDao.clear()
        resourceInfoDao.clear()
        eventDao.clear()
        collectionDao.clear()
        searchDao.clear()
        mediaInfoDao.clear()
        bookmarkDao.clear()
    }

    /**
     * Returns the stored search history entries.
     */
    override fun getDownloadQueue(): List<SearchHistoryEntity> {
        return searchHistoryDao.findSearchHistory()
    }

    override suspend fun insertRecordFromLoan(loan: LoanRecord) {
        recordDao.insert(
            RecordEntity().apply {
                recordId = loan.storageKey
                title = loan.title
                author = loan.author
                cover = loan.cover
                duration = loan.duration
                // An empty loan format leaves the entity's default format in place rather than
                // storing an empty string.
                if (loan.format.isNotEmpty()) {
                    format = loan.format
                }
            }
        )
    }

    override suspend fun deleteRecordById(recordId: String) {
        recordDao.deleteById(recordId)
    }

    override suspend fun updateRecordBookInfo(info: RecordBookInfo) {
        // The size and format update happens only when a record row already exists for the id;
        // otherwise nothing is written to the record table.
        recordDao.findById(info.recordId)?.let {
            it.size = info.size
            it.format = info.format
            recordDao.update(it)
        }

        // An empty stream list leaves the stored resources untouched, while a non-empty list
        // replaces them: the old rows for the record are deleted before the new ones are inserted,
        // so the set is swapped instead of appended to.
        if (info.streams.isNotEmpty()) {
            val resources = info.streams.map {
                ResourceEntity(it).apply {
                    // Each resource is tagged with the record id so findStreamsByResourceId can
                    // find it later.
                    recordId = info.recordId
                }
            }
            resourceDao.deleteById(info.recordId)
            resourceDao.insertAll(resources)
        }
    }

    /**
     * Returns null when no record row exists. Streams are always returned empty here;
     * getLoanAllInfo loads them separately from the resource table.
     */
    override suspend fun getRecordBookInfo(recordId: String): RecordBookInfo? {
        val record = recordDao.findById(recordId) ?: return null
        return RecordBookInfo(
            recordId = record.recordId,
            format = record.format,
            size = record.size.toInt(),
            streams = emptyList(),
            language = record.language,
            coverOriginal = record.coverOriginal,
            responseSize = record.responseSize
        )
    }

    /**
     * Copies the position fields from the blank into a pending-loan row, but the downloaded flag
     * comes from the parameter, not from the blank.
     */
    override suspend fun insertStreamBlank(streamBlank: StreamBlank, downloaded: Boolean) {
        pendingLoanDao.insert(
            PendingLoanEntity().apply {
                storageKey = streamBlank.storageKey
                format = streamBlank.format
                renewable = streamBlank.renewable
                dateLastUsed = streamBlank.dateLastUsed
                progress = streamBlank.progress
                userCurrentChapter = streamBlank.userCurrentChapter
                this.downloaded = downloaded
                returnable = streamBlank.returnable
                downloadUrl = streamBlank.downloadUrl
            }
        )
    }

    /**
     * Reads the same pending-loan table that insertStreamBlank and insertPendingLoan write,
     * converting the row back to a StreamBlank.
     */
    override suspend fun getStreamBlank(id: String): StreamBlank? {
        return pendingLoanDao.findById(id)?.toLocalReadingPosition()
    }

    override suspend fun deleteStream(id: String) {
        streamDao.deleteById(id)
    }

    /**
     * Only the storage key is set; every other column keeps the entity's default until
     * insertStreamBlank writes a full row.
     */
    override suspend fun insertPendingLoan(loan: LoanRecord) {
        val loanInsert = PendingLoanEntity(
        ).apply {
            storageKey = loan.storageKey
        }
        pendingLoanDao.insert(loanInsert)
    }

    override suspend fun refreshStreams(resourceId: String) {
        // Reads the streams stored for the id and writes the same list back through updateAll.
        resourceDao.updateAll(resourceDao.findStreamsByResourceId(resourceId))
    }

    override suspend fun getPendingStreamBlanks(): List<StreamBlank> {
        return pendingLoanDao.getPending().map { it.toLocalReadingPosition() }
    }

    override suspend fun getPendingAddBookmarks(synced: Boolean): List<Bookmark> {
        return bookmarkDao.getPendingToAddBookmarks(synced).map { it.toMediaBook() }
    }

    override suspend fun getPendingAddAnnotations(): List<Annotation> {
        return annotationStoreDao.getPendingAdd().map { it.toAnnotationEntry() }
    }

    override suspend fun deleteMediaInfoByResourceId(resourceId: String) {
        mediaInfoDao.deleteByResourceId(resourceId)
    }

    override suspend fun deletePendingLoan(id: String) {
        pendingLoanDao.deleteById(id)
    }

    override suspend fun getPendingDeleteBookmarks(synced: Boolean): List<Bookmark> {
        return bookmarkDao.getPendingToDeleteBookmarks(synced).map { it.toMediaBook() }
    }

    override suspend fun updateBookmark(bookmark: Bookmark) {
        bookmarkDao.update(bookmark.toInventoryRecord())
    }

    override suspend fun deleteBook(loan: LoanRecord) {
        // Writes a stream row holding the loan's audio flag, checkout id as text and storage key;
        // deleteStream removes rows from this same table by id.
        streamDao.insert(
            StreamEntity().apply {
                audio = loan.isAudio
                checkoutId = loan.checkoutId.toString()
                storageKey = loan.storageKey
            }
        )
    }

    override suspend fun updateAnnotation(annotation: Annotation) {
        annotationStoreDao.update(annotation.toBookMetadata())
    }

    override suspend fun insertStatistics(statistics: StatisticsEntity) {
        eventStoreDao.insert(statistics.toEventMetrics())
    }

    override suspend fun getPendingDeleteAnnotations(): List<Annotation> {
        return annotationStoreDao.getPendingDel().map { it.toAnnotationEntry() }
    }

    override suspend fun insertLoan(loan: LoanRecord) {
        loanDao.insert(loan.toRecordEntityFromBook())
    }

    override suspend fun insertAnnotation(annotation: Annotation) {
        annotationStoreDao.insert(annotation.toBookMetadata())
    }

    override suspend fun replaceSuggestions(list: List<PurchaseSuggestion>) {
        searchDao.replaceAll(list.map { it.toStateModel() })
    }

    override suspend fun deletePlaylist(id: String) {
        annotationDao.deleteById(id)
    }

    override suspend fun replaceMediaInfos(mediaInfos: List<RecordMediaInfo>) {
        // Each item is given its list position, so three items are written with indexes 0, 1 and
        // 2. Nothing is deleted first; deleteMediaInfoByResourceId does that separately.
        mediaInfoDao.insertAll(mediaInfos.mapIndexed { index, recordMediaInfo ->
            recordMediaInfo.toRecordItemTrack(index)
        })
    }

    override suspend fun getPlaylist(id: String): Playlist? {
        return annotationDao.findById(id)?.toFindAwayInfo()
    }

    override suspend fun getNotification(id: String): Notification? {
        return collectionDao.findById(id)?.toNotificationModelFromWs()
    }

    override suspend fun clearLists() {
        searchDao.clear()
    }

    override suspend fun updatePlaylist(recordId: String, playlist: Playlist) {
        // Stores the playlist under recordId. The cover is taken from playlist.info and is null
        // when info is null. getLoanAllInfo reads it back with the loan's checkout id as the key.
        annotationDao.insert(
            PlaylistEntity().apply {
                cover = playlist.info?.cover
                this.recordId = recordId
                this.playlist = playlist
            }
        )
    }

    override suspend fun getLoanAllInfoByRecordId(recordId: String): LoanRecord? {
        // Finds the loan through getLoanById (loanDao.findById), whereas getLoanAllInfo(String)
        // looks it up through loanDao.findByRecordId; either returns null when no loan row
        // matches.
        val loan = getLoanById(recordId) ?: return null
        return getLoanAllInfo(loan)
    }

    override suspend fun getLoanById(id: String): LoanRecord? {
        return loanDao.findById(id)?.toBookEntity()
    }

    override suspend fun getAllBookmarks(): List<Bookmark> {
        return bookmarkDao.getAll().map { it.toMediaBook() }
    }

    override suspend fun insertMediaSetting(mediaSetting: MediaSetting) {
        metadataDao.insert(mediaSetting.toPairEntity())
    }

    override suspend fun deleteLoan(id: String) {
        loanDao.deleteById(id)
    }

    // Completes the loan with the locally stored book info, streams, reading position and chapters
    override suspend fun getLoanAllInfo(loan: LoanRecord): LoanRecord {
        // Mutates the given loan in place and returns the same instance. The ebook check comes
        // first, so a loan flagged both ebook and streaming takes the ebook branch, and a loan
        // that is neither is returned unchanged.
        return when {
            loan.isEbook -> {
                loan.progressInfo = getRecordBookInfo(loan.storageKey)
                // When no record row exists, progressInfo is null and the safe call skips the
                // stream assignment.
                loan.progressInfo?.streams = resourceDao.findStreamsByResourceId(loan.storageKey).map { it.toStoredRecord() }
                // The reading position is keyed by storage key; if none is stored, progress and
                // dateLastUsed keep the values the loan already had.
                getStreamBlank(loan.storageKey)?.also {
                    loan.progress = it.progress.toInt()
                    loan.dateLastUsed = it.dateLastUsed
                    loan.streamBlank = it
                }
                loan
            }

            loan.isStreaming -> {
                // Without a stored setting, a default MediaSetting with 1.0f is attached; the
                // default is not saved.
                loan.mediaSetting = getOrCreateMediaInfo(loan.recordId)
                // Only free streaming loans also get book info and a progress value from the
                // stored position; progress becomes null when no position exists.
                if (loan.isFree) {
                    loan.progressInfo = getRecordBookInfo(loan.storageKey)
                    loan.streamBlank = getStreamBlank(loan.storageKey)
                    loan.progress = loan.streamBlank?.progress?.toInt()
                }

                if (!loan.isFindaway) {
                    // Chapters are the media-info rows stored under the storage key. With no
                    // chapters the loan is returned early, keeping any progress set by the
                    // free-loan step above.
                    loan.chapters = getRecordMediaInfo(loan.storageKey) ?: return loan
                    if (loan.chapters?.isEmpty() == true) {
                        return loan
                    }
                    getStreamBlank(loan.storageKey)?.also {
                        // An empty stored chapter counts as chapter 0, so "" gives 0 and "4" gives
                        // 4; any other text that is not an integer makes toInt throw
                        // NumberFormatException.
                        loan.userCurrentChapter = it.userCurrentChapter.ifEmpty { "0" }.toInt()
                        loan.progress = it.progress.toInt()
                        loan.totalChapters = loan.chapters?.size ?: 0
                        loan.dateLastUsed = it.dateLastUsed
                        loan.streamBlank = it
                    } ?: kotlin.run {
                        loan.userCurrentChapter = 0
                        loan.progress = 0
                    }
                } else {
                    // This branch keys the playlist by checkout id and the position by record id,
                    // unlike the other branch, which uses the storage key for both; a missing
                    // playlist returns the loan before any position is read.
                    loan.playlist = getPlaylist(loan.checkoutId.toString())
                    if (loan.playlist == null) return loan
                    val data = getStreamBlank(loan.recordId)

                    // The stored position is applied only when its chapter string is non-empty;
                    // otherwise chapter and progress fall back to 0.
                    if (data?.userCurrentChapter != null && data.userCurrentChapter.isNotEmpty()) {
                        loan.userCurrentChapter = data.userCurrentChapter.toInt()
                        loan.progress = data.progress.toInt()
                        loan.totalChapters = loan.playlist?.chapters?.size ?: 0
                        loan.dateLastUsed = data.dateLastUsed
                        loan.streamBlank = data

                    } else {
                        loan.userCurrentChapter = 0
                        loan.progress = 0
                    }
                }
                loan
            }

            else -> loan
        }
    }

    override suspend fun deleteHold(hold: Hold) {
        holdDao.remove(hold.toBookEntityWithFormat())
    }

    override suspend fun getAllHolds(): List<Hold> {
        return holdDao.getAll().map { it.toBookRecordEntity() }
    }

    override suspend fun clearCollections() {
        collectionDao.clear()
    }

    override suspend fun addPurchaseSuggestion(suggestion: PurchaseSuggestion) {
        searchDao.add(suggestion.toStateModel())
    }

    override suspend fun updateRecordDuration(recordId: String, duration: Long) {
        recordDao.findById(recordId)?.let {
            it.duration = duration
            recordDao.update(it)
        }
    }

    override suspend fun getLoansAllInfo(): List<LoanRecord> {
        // A null result from getAll gives an empty list; each loan is enriched in turn, so one
        // call performs several DAO reads per loan.
        return loanDao.getAll()?.map {
            getLoanAllInfo(it.toBookEntity())
        } ?: kotlin.run {
            emptyList()
        }
    }

    override fun observeLoansAllInfo(): Flow<List<LoanRecord>> =
        loanDao.observeAll().map { loans -> loans.map { getLoanAllInfo(it.toBookEntity()) } }

    /**
     * Returns the stored setting for the record, or a new MediaSetting(recordId, 1.0f) that is
     * only returned and never inserted.
     */
    suspend fun getOrCreateMediaInfo(recordId: String): MediaSetting {
        val data = metadataDao.findByRecordId(recordId)?.toPairModel()
        return data ?: MediaSetting(recordId, 1.0f)
    }
    override suspend fun getSubscriptionsByResourceId(resourceId: String): List<SubscriptionItem> {
        // Reads the same media-info rows as getRecordMediaInfo but maps them to SubscriptionItem.
        return mediaInfoDao.findMediaInfoByResourceId(resourceId).map { it.toSubscriptionItem() }
    }

    override suspend fun insertBookmark(bookmark: Bookmark) {
        bookmarkDao.insert(bookmark.toInventoryRecord())
    }

    override suspend fun deleteMedia(id: String) {
        mediaDao.deleteById(id)
    }

    override suspend fun insertEvent(event: RecurringEvent): Int {
        // Returns the value from eventDao.insert narrowed to Int.
        return eventDao.insert(event.toAnnotationEntity()).toInt()
    }

    override suspend fun deleteHolds() {
        holdDao.clear()
    }

    override suspend fun deleteStatistics(statistics: StatisticsEntity) {
        eventStoreDao.delete(statistics.toEventMetrics())
    }

    override suspend fun deleteNotification(notification: Notification) {
        collectionDao.remove(notification.toNotificationEntity())
    }

    override suspend fun getBookmarks(mediaId: String): List<Bookmark> {
        // Returns the bookmarks stored for one media id, converted to the domain Bookmark.
        return bookmarkDao.getBookmarkFromMediaId(mediaId)
            .map { it.toMediaBook() }
    }

    override suspend fun getRecordMediaInfo(resourceId: String): List<RecordMediaInfo> {
        return mediaInfoDao.findMediaInfoByResourceId(resourceId).map { it.toBookRecord() }
    }

    override suspend fun getAllEvents(): List<StatisticsEntity> {
        return eventStoreDao.getAllEvents().map { it.toAnalyticsSession() }
    }

    /**
     * Returns null when no event has the given name.
     */
    override suspend fun getRecurringEvent(name: String): RecurringEvent? {
        val event = eventDao.findByName(name) ?: return null
        return event.toNoteEntity()
    }

    override suspend fun getLoanByKey(key: String): LoanRecord? {
        return loanDao.findByKey(key)?.toBookEntity()
    }

    override suspend fun getAnnotation(bookId: String, annotationId: String): Annotation? {
        return annotationStoreDao.findByBookAndId(bookId, annotationId)?.toAnnotationEntry()
    }

    override suspend fun getAnnotationsByBookId(bookId: String): List<Annotation> {
        return annotationStoreDao.findAllAnnotationsByBookId(bookId).map { it.toAnnotationEntry() }
    }

    /**
     * Looks up the loan by record id, then applies the same enrichment as the LoanRecord overload.
     */
    override suspend fun getLoanAllInfo(resourceId: String): LoanRecord? {
        val loan = getLoanByRecordId(resourceId) ?: return null
        return getLoanAllInfo(loan)
    }

    override suspend fun getNotifications(): List<Notification> {
        return collectionDao.getAll().map { it.toNotificationModelFromWs() }
    }

    override suspend fun getRecurringEvents(): List<RecurringEvent> {
        return eventDao.getAll().map { it.toNoteEntity() }
    }

    override suspend fun replaceHolds(holds: List<Hold>) {
        // Converts the holds and hands the whole list to holdDao.replaceAll in one call.
        holdDao.replaceAll(holds.map { it.toBookEntityWithFormat() })
    }

    override suspend fun deleteAnnotation(annotation: Annotation) {
        annotationStoreDao.delete(annotation.toBookMetadata())
    }

    override suspend fun updateLoan(loan: LoanRecord) {
        loanDao.update(loan.toRecordEntityFromBook())
    }

    override suspend fun replaceNotifications(list: List<Notification>) {
        collectionDao.replaceAll(list.map { it.toNotificationEntity() })
    }

    override suspend fun addNotifications(list: List<Notification>) {
        // Adds each notification with its own DAO call and keeps the existing rows, unlike
        // replaceNotifications.
        list.forEach {
            collectionDao.add(it.toNotificationEntity())
        }
    }

    /**
     * Looks up the loan by its record id and returns it without enrichment; null when no row
     * matches.
     */
    override suspend fun getLoanByRecordId(id: String): LoanRecord? {
        return loanDao.findByRecordId(id)?.toBookEntity()
    }
}
