package app.config2

import app.data.DataSource
import app.data.ReaderDao
import app.data.UserSettings
import kotlinx.coroutines.runBlocking
import ralvorio.WebCookieManager

/**
 * The data the app keeps on the device for the patron: the session, the cookies and the data kept
 * for offline use (loans, streams, bookmarks, annotations, statistics, holds, search history ...).
 */
class CacheRepository(
    private val localDataSource: ReaderDao,
    private val userSettings: UserSettings,
    private val remoteDataSource: DataSource,
    private val cookieManager: WebCookieManager
) {

    /**
     * Runs on the caller's thread. The local session is dropped first (so the server's answer to
     * the logout call cannot start another one), then the server's session (by its cookie), the
     * cookies and every local table.
     */
    fun clear() {
        userSettings.clearSession()
        userSettings.clearUserId()
        runBlocking { runCatching { remoteDataSource.logout() } }
        cookieManager.clearCookies()
        localDataSource.clearAllTables()
    }
}
