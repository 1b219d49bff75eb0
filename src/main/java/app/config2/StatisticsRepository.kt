package app.config2

import app.data.DataSource
import app.data.UserSettings
import app.model.EbookStatistics
import statistics.Statistics
import statistics.StatisticsType

/**
 * The session patron's statistics from the library's server: the reading of e-books and the use
 * of audio, video and SCORM resources.
 */
class StatisticsRepository(
    private val dataSource: DataSource,
    private val userSettings: UserSettings,
) {
    suspend fun getEbookStatistics(): EbookStatistics =
        dataSource.getEbookStatistics(userSettings.getUserId())

    suspend fun getStatistics(type: StatisticsType): Statistics = when (type) {
        StatisticsType.AUDIO -> dataSource.getAudioStatistics(userSettings.getUserId())
        StatisticsType.VIDEO -> dataSource.getVideoStatistics(userSettings.getUserId())
        StatisticsType.SCORM -> dataSource.getScormStatistics(userSettings.getUserId())
    }
}
