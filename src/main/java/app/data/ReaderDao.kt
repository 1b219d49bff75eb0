/*
 * Declares the local storage contract that the reader code calls for loans and their records,
 * stream blanks, media info, bookmarks, annotations, playlists, holds, notifications, statistics,
 * recurring events, purchase suggestions and search history. Nearly all members are suspend
 * functions, so callers must be inside a coroutine. The search-history members, the clearing and
 * delete calls at the top and getDownloadQueue are plain functions that make the caller wait until
 * they return. observeLoansAllInfo is the single stream and returns a Flow instead of a one-off
 * list. Bookmarks and annotations have pending-add and pending-delete lookups beside their insert
 * and update calls.
 */
package app.data

import app.data.db.SearchHistoryEntity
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
import app.statistics.StatisticsEntity
import kotlinx.coroutines.flow.Flow
import subscriptions.SubscriptionItem

interface ReaderDao {

  fun clearAll()

  /**
   * Keyed by a String parameter named eventId. Like its neighbours it is not suspend, so the
   * caller waits on it.
   */
  fun deleteByIsbn(eventId: String)

  fun replaceSearchHistory(searchHistoryEntries: List<SearchHistoryEntity>)

  fun insertSearchHistory(query: String)

  fun deleteSearchHistoryEntry(label: String)

  fun deleteRecord(recordId: String)

  fun clearAllTables()

  /**
   * Returns SearchHistoryEntity rows, the same type replaceSearchHistory stores, rather than a
   * loan or stream type.
   */
  fun getDownloadQueue(): List<SearchHistoryEntity>

  suspend fun insertRecordFromLoan(loan: LoanRecord)

  suspend fun deleteRecordById(recordId: String)

  suspend fun updateRecordBookInfo(info: RecordBookInfo)

  suspend fun getRecordBookInfo(recordId: String): RecordBookInfo?

  /**
   * Callers that omit downloaded get false; overriding implementations inherit this default and
   * cannot declare their own.
   */
  suspend fun insertStreamBlank(streamBlank: StreamBlank, downloaded: Boolean = false)

  suspend fun getStreamBlank(id: String): StreamBlank?

  suspend fun deleteStream(id: String)

  /**
   * This is one of three suspend inserts taking a LoanRecord, beside insertRecordFromLoan and
   * insertLoan, and each is a separate member an implementation must provide.
   */
  suspend fun insertPendingLoan(loan: LoanRecord)

  suspend fun refreshStreams(resourceId: String)

  suspend fun getPendingStreamBlanks(): List<StreamBlank>

  /**
   * Unlike getPendingAddAnnotations, this takes a synced flag from the caller, and
   * getPendingDeleteBookmarks takes the same flag.
   */
  suspend fun getPendingAddBookmarks(synced: Boolean): List<Bookmark>

  suspend fun getPendingAddAnnotations(): List<Annotation>

  suspend fun deleteMediaInfoByResourceId(resourceId: String)

  suspend fun deletePendingLoan(id: String)

  suspend fun getPendingDeleteBookmarks(synced: Boolean): List<Bookmark>

  suspend fun updateBookmark(bookmark: Bookmark)

  suspend fun deleteBook(loan: LoanRecord)

  suspend fun updateAnnotation(annotation: Annotation)

  suspend fun insertStatistics(statistics: StatisticsEntity)

  suspend fun getPendingDeleteAnnotations(): List<Annotation>

  suspend fun insertLoan(loan: LoanRecord)

  suspend fun insertAnnotation(annotation: Annotation)

  suspend fun replaceSuggestions(list: List<PurchaseSuggestion>)

  suspend fun deletePlaylist(id: String)

  suspend fun replaceMediaInfos(mediaInfos: List<RecordMediaInfo>)

  suspend fun getPlaylist(id: String): Playlist?

  suspend fun getNotification(id: String): Notification?

  suspend fun clearLists()

  suspend fun updatePlaylist(recordId: String, playlist: Playlist)

  suspend fun getLoanAllInfoByRecordId(recordId: String): LoanRecord?

  suspend fun getLoanById(id: String): LoanRecord?

  suspend fun getAllBookmarks(): List<Bookmark>

  suspend fun insertMediaSetting(mediaSetting: MediaSetting)

  suspend fun deleteLoan(id: String)

  /**
   * Overload of getLoanAllInfo that takes a LoanRecord the caller already holds. Its result is
   * non-null, while the resourceId overload may return null.
   */
  suspend fun getLoanAllInfo(loan: LoanRecord): LoanRecord

  suspend fun deleteHold(hold: Hold)

  suspend fun getAllHolds(): List<Hold>

  suspend fun clearCollections()

  suspend fun addPurchaseSuggestion(suggestion: PurchaseSuggestion)

  suspend fun updateRecordDuration(recordId: String, duration: Long)

  suspend fun getLoansAllInfo(): List<LoanRecord>

  /** The loans as getLoansAllInfo gives them, again each time they or their reading positions change. */
  fun observeLoansAllInfo(): Flow<List<LoanRecord>>

  suspend fun getSubscriptionsByResourceId(resourceId: String): List<SubscriptionItem>

  suspend fun insertBookmark(bookmark: Bookmark)

  suspend fun deleteMedia(id: String)

  /**
   * The only insert that hands a value back to its caller, as an Int.
   */
  suspend fun insertEvent(event: RecurringEvent): Int

  suspend fun deleteHolds()

  suspend fun deleteStatistics(statistics: StatisticsEntity)

  suspend fun deleteNotification(notification: Notification)

  suspend fun getBookmarks(mediaId: String): List<Bookmark>

  suspend fun getRecordMediaInfo(resourceId: String): List<RecordMediaInfo>

  /**
   * Returns StatisticsEntity items, the type insertStatistics and deleteStatistics take;
   * RecurringEvent lists come from getRecurringEvents.
   */
  suspend fun getAllEvents(): List<StatisticsEntity>

  suspend fun getRecurringEvent(name: String): RecurringEvent?

  suspend fun getLoanByKey(key: String): LoanRecord?

  suspend fun getAnnotation(bookId: String, annotationId: String): Annotation?

  suspend fun getAnnotationsByBookId(bookId: String): List<Annotation>

  suspend fun getLoanAllInfo(resourceId: String): LoanRecord?

  suspend fun getNotifications(): List<Notification>

  suspend fun getRecurringEvents(): List<RecurringEvent>

  suspend fun replaceHolds(holds: List<Hold>)

  suspend fun deleteAnnotation(annotation: Annotation)

  suspend fun updateLoan(loan: LoanRecord)

  suspend fun replaceNotifications(list: List<Notification>)

  suspend fun addNotifications(list: List<Notification>)

  suspend fun getLoanByRecordId(id: String): LoanRecord?
}
