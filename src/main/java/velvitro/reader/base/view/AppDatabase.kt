/*
 * Declares the Room schema, version 1, from the listed entity classes and exposes one abstract DAO
 * property per store, which Room implements in a generated subclass. Callers reach the database
 * only through getInstance. It builds the database from the application context on first use and
 * returns that same object afterwards, so every DAO reads and writes the same file. Converters
 * supplies the conversions for field types Room cannot store directly.
 */
package velvitro.reader.base.view

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.annotations.AnnotationDao
import app.annotations.AnnotationEntity
import app.bookmarks.AudioBookmarkEntity
import app.bookmarks.BookmarkDao
import app.dao.BookDao
import app.dao.BookInfoDao
import app.dao.BookStreamDao
import app.dao.LastReadingDao
import app.dao.LoanDao
import app.dao.LoanEntity
import app.dao.MediaInfoDao
import app.dao.MediaInfoEntity
import app.data.db.Converters
import app.data.db.SearchHistoryDao
import app.data.db.SearchHistoryEntity
import app.findaway.FindawayLoanDao
import app.reader.settings.MediaSettingEntity
import app.reader.settings.ReaderSettingDao
import app.statistics.StatisticsDao
import app.statistics.StatisticsEventEntity
import app.statistics.events.StatisticsEventReaderDao
import app.store.ItemStore
import app.store.ListStore
import app.store.RecordStore
import app.store.ShelfStore
import app.store.model.HoldRecord
import app.store.model.Record
import app.store.model.Shelf
import app.store.model.UserList
import favorites.FavoriteEntry
import favorites.FavoriteLookup
import playlists.PlaylistEntity
import storage.PendingLoanEntity
import storage.RecordEntity
import storage.ResourceEntity
import storage.StreamEntity

/**
 * The app's local database: loans and their offline data, bookmarks, annotations, holds,
 * notifications, events, purchase suggestions, search history, favourites and unsent statistics.
 */
@Database(
    entities = [
        LoanEntity::class,
        RecordEntity::class,
        ResourceEntity::class,
        PendingLoanEntity::class,
        StreamEntity::class,
        PlaylistEntity::class,
        MediaInfoEntity::class,
        MediaSettingEntity::class,
        AudioBookmarkEntity::class,
        AnnotationEntity::class,
        HoldRecord::class,
        Record::class,
        Shelf::class,
        UserList::class,
        SearchHistoryEntity::class,
        StatisticsEventEntity::class,
        FavoriteEntry::class,
    ],
    version = 1
)
/**
 * Declared on the database, these converters apply to every entity and DAO listed here.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Each type named in these properties must be annotated as a Room DAO, or annotation
     * processing fails.
     */
    abstract val annotationDao: AnnotationDao
    abstract val bookDao: BookDao
    abstract val bookInfoDao: BookInfoDao
    abstract val bookStreamDao: BookStreamDao
    abstract val bookmarkDao: BookmarkDao
    abstract val favoritesDao: FavoriteLookup
    abstract val findawayLoanDao: FindawayLoanDao
    abstract val holdsDao: ItemStore
    abstract val lastReadingDao: LastReadingDao
    abstract val loanDao: LoanDao
    abstract val mediaInfoDao: MediaInfoDao
    abstract val readerSettingDao: ReaderSettingDao
    abstract val statisticsDao: StatisticsDao
    abstract val statisticsEventReaderDao: StatisticsEventReaderDao
    abstract val suggestPurchaseUserDao: ListStore
    abstract val collectionDao: RecordStore
    abstract val eventDao: ShelfStore
    abstract val searchHistoryDao: SearchHistoryDao

    companion object {
        /**
         * The file name on the device; changing it makes Room open a new, empty database.
         */
        private const val DATABASE_NAME = "velvitro_reader.db"

        /**
         * Volatile so that the value written under the lock is seen by threads reading it in the
         * unlocked first check.
         */
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * One database for the whole process. The store interfaces are blocking and are also
         * called from the main thread, so main-thread queries are allowed.
         */
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // Checked again inside the lock, so a second thread that also saw null finds the
                // first thread's database instead of building another. The application context
                // keeps this process-wide object from holding an activity. No migrations are
                // registered, so raising the version without adding one makes Room throw on open.
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
    }
}
