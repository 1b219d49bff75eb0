package app.statistics.events

import androidx.room.Dao
import androidx.room.Query

/**
 * Clears what the statistics sync keeps: the unsent events and the stream rows of returned loans.
 */
@Dao
interface StatisticsEventReaderDao {

    @Query("DELETE FROM statistics_events")
    fun clearEvents()

    @Query("DELETE FROM streams")
    fun clearTokens()
}
