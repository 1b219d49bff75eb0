package repository

import app.data.ReaderDao
import app.data.UserSettings
import app.loans.Playlist

/**
 * The Findaway audiobook the player service plays: the playlist kept for the loan's checkout,
 * with the session the app holds for the checkout's account.
 */
class FindawayRepository(private val readerDao: ReaderDao, private val settings: UserSettings) {

    class FindAwayInfo(val findAwayInfoObject: Playlist)

    /** The audiobook of the checkout; it is kept when the player loads the loan. */
    suspend fun findAwayInfo(mediaId: String?): FindAwayInfo {
        val playlist = checkNotNull(readerDao.getPlaylist(mediaId.orEmpty())) { "No audiobook kept for the checkout $mediaId" }
        return FindAwayInfo(playlist.copy(sessionKey = settings.getAccountLabel(playlist.accountId)))
    }
}
