package stats

import app.config2.StatisticsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Sends the reading, listening and viewing sessions kept on the device while offline; those the
 * server does not take stay for the next time.
 */
class StatsTracker(private val statisticsRepository: StatisticsRepository) {

    fun forcePendingStats(): Flow<Unit> = flow {
        statisticsRepository.sendPendingStatistics()
        emit(Unit)
    }
}
