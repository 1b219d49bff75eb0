package app.statistics

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A session kept until it has been sent; id 0 gets the next row id on insert.
 */
@Entity(tableName = "statistics_events")
data class StatisticsEventEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val userId: String,
    val recordId: String,
    val isAudio: Boolean,
    val isBook: Boolean,
    val loanId: String,
    val chapter: String,
    val percentageRead: Double,
    val dateClose: Long,
    val dateOpen: Long
)
