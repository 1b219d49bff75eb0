package app.config2

import app.data.ReaderDao

/**
 * The data the app keeps on the device for offline use (loans, streams, bookmarks, annotations,
 * statistics, holds, search history ...).
 */
class CacheRepository(private val localDataSource: ReaderDao) {

    /**
     * Empties every local table; runs on the caller's thread.
     */
    fun clear() = localDataSource.clearAllTables()
}
