/*
 * Room access to stored statistics events: insert one, delete one by its primary key, or read
 * every row.
 */
package app.statistics

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface StatisticsDao {

    @Insert
    suspend fun insert(event: StatisticsEventEntity)

    @Delete
    suspend fun delete(event: StatisticsEventEntity)

    @Query("SELECT * FROM statistics_events")
    suspend fun getAllEvents(): List<StatisticsEventEntity>
}
