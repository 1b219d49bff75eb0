package app.data

import app.download.DownloadQueueItem
import app.loans.Bookmark
import app.loans.Loan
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
import app.suggest.Suggestion

/**
 * Suspend members must be called from a coroutine; the non-suspend ones run to completion on the
 * calling thread.
 */
interface ReaderDao {

  suspend fun insertBook(ob: LoanRecord)

  suspend fun insertLoanRecord(ob: LoanRecord)

  suspend fun deleteLoanRecord(ob: LoanRecord)

  fun clearAll()

  suspend fun getBookmarks(display: Boolean): List<Bookmark>

  suspend fun saveHold(ob: Hold)

  fun setDownloadQueue(ob: List<DownloadQueueItem>)

  suspend fun getLoanRecords(): List<LoanRecord>

  suspend fun updateLastUsed(recordId: String, date: Long)

  suspend fun deleteNotification(id: String)

  suspend fun getPlaylist(recordId: String): Playlist?

  suspend fun getLoanRecord(recordId: String): LoanRecord?

  suspend fun clearRecordCache()

  suspend fun saveMediaSetting(ob: MediaSetting)

  suspend fun getLoans(): List<Loan>

  suspend fun deleteLoanById(id: String)

  fun clearCache()

  suspend fun saveNotifications(ob: List<Notification>)

  suspend fun savePurchaseSuggestions(ob: List<PurchaseSuggestion>)

  /**
   * Nullable lookups like this one leave the absent case for the caller to handle.
   */
  suspend fun getLoanByRecordId(recordId: String): LoanRecord?

  suspend fun getNotifications(): List<Notification>

  suspend fun deleteRecord(recordId: String)

  suspend fun getSuggestions(query: String): List<Suggestion>

  suspend fun countEvents(eventId: RecurringEvent): Int

  suspend fun getEventConfig(): List<RecurringEvent>

  suspend fun getRecordBookInfo(recordId: String): RecordBookInfo?

  suspend fun insertBookmark(ob: Bookmark)

  suspend fun getRecordMediaInfos(recordId: String): List<RecordMediaInfo>

  suspend fun saveLoan(ob: Loan)

  suspend fun clearLoans()

  /**
   * Callers that omit bs get false; overriding implementations inherit this default and cannot
   * declare their own.
   */
  suspend fun insertLastUsed(ob: StreamBlank, bs: Boolean = false)

  suspend fun deleteBookmarks(recordId: String)

  suspend fun getActiveLoans(): List<Loan>

  suspend fun getStatistics(): List<StatisticsEntity>

  suspend fun getHolds(): List<Hold>

  suspend fun findLoanByCheckout(recordId: String, checkoutId: String): Loan?

  suspend fun insertStatistics(ob: StatisticsEntity)

  suspend fun saveRecordMediaInfos(ob: List<RecordMediaInfo>)

  suspend fun getBookmarksFiltered(display: Boolean): List<Bookmark>

  suspend fun deleteBookmark(ob: Bookmark)

  suspend fun insertOrUpdateLoan(loan: LoanRecord): LoanRecord

  fun deleteDownload(recordId: String)

  suspend fun findLoan(checkoutId: String): LoanRecord?

  suspend fun updatePlaylist(recordId: String, playlist: Playlist)

  suspend fun saveHolds(ob: List<Hold>)

  suspend fun savePurchaseSuggestion(ob: PurchaseSuggestion)

  suspend fun getAllBookmarks(): List<Bookmark>

  fun getDownloadQueue(): List<DownloadQueueItem>

  fun clearPlaylist(recordId: String)

  suspend fun clearStatistics()

  suspend fun insertLoan(ob: Loan)

  suspend fun getLoansByType(type: String): List<Loan>

  suspend fun deleteLoan(ob: Loan)

  suspend fun deleteLoanRecordByTransactionId(transactionId: String)

  suspend fun getStreamBlanks(): List<StreamBlank>

  suspend fun insertRecordBookInfo(ob: RecordBookInfo)

  /**
   * Non-null return type: an implementation cannot report an unknown eventId as null, unlike the
   * nullable lookups here.
   */
  suspend fun getEventConfigEntry(eventId: String): RecurringEvent

  suspend fun findLoanById(id: String): LoanRecord?

  suspend fun updateBook(ob: LoanRecord)

  suspend fun getStreamBlank(recordId: String): StreamBlank?

  suspend fun deleteRecordMediaInfo(recordId: String)

  /**
   * The return type is non-null, as in getEventConfigEntry, so an unknown id never comes back as
   * null.
   */
  suspend fun getNotification(id: String): Notification

  suspend fun getBookmarksByRecord(recordId: String): List<Bookmark>

  suspend fun insertNotification(ob: Notification)

  suspend fun deleteStatistics(ob: StatisticsEntity)

  suspend fun updateRecordStatus(recordId: String)

  suspend fun deleteExpired(recordId: String)

  fun clearDownloads(recordId: String)

  suspend fun deleteNotifications(ob: List<Notification>)

  suspend fun deleteBook(ob: LoanRecord)

  suspend fun getLoanById(id: String): LoanRecord?
}
