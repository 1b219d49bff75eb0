package app.config2

import app.data.DataSource
import app.data.ReaderDao
import app.data.UserSettings
import app.model.EbookStatistics
import app.statistics.StatisticsEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import statistics.Statistics
import statistics.StatisticsType

/**
 * The session patron's statistics from the library's server: the reading of e-books and the use
 * of audio, video and SCORM resources; the sessions of reading, listening and viewing kept on the
 * device (readerDao) until the server has taken them.
 */
class StatisticsRepository(
    private val dataSource: DataSource,
    private val userSettings: UserSettings,
    private val readerDao: ReaderDao,
) {
    suspend fun getEbookStatistics(): EbookStatistics =
        dataSource.getEbookStatistics(userSettings.getUserId())

    suspend fun getStatistics(type: StatisticsType): Statistics = when (type) {
        StatisticsType.AUDIO -> dataSource.getAudioStatistics(userSettings.getUserId())
        StatisticsType.VIDEO -> dataSource.getVideoStatistics(userSettings.getUserId())
        StatisticsType.SCORM -> dataSource.getScormStatistics(userSettings.getUserId())
    }

    /** Keeps a session on the device until it is sent. */
    suspend fun saveStatistics(statistics: StatisticsEntity) =
        readerDao.insertStatistics(statistics.copy(userId = userSettings.getUserId()))

    /** Keeps a session, then sends the ones kept; emits whether all of them were sent. */
    fun sendStatistics(statistics: StatisticsEntity): Flow<Boolean> = flow {
        saveStatistics(statistics)
        emit(sendPendingStatistics())
    }

    /**
     * Sends the sessions kept on the device: each one the server takes is cleared, the others stay
     * for the next try. Whether all of them were sent.
     */
    suspend fun sendPendingStatistics(): Boolean =
        readerDao.getAllEvents().map { event -> dataSource.sendEvent(event).also { if (it) readerDao.deleteStatistics(event) } }
            .all { it }
}
