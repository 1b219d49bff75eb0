package app.store.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored recurring event; code 0 gets the next row id on insert.
 */
@Entity(tableName = "recurring_events")
data class Shelf(
    @PrimaryKey(autoGenerate = true)
    val code: Int,
    val title: String,
    val enabled: Boolean,
    val timestamp: Long,
    val repeat: String,
    val eventId: String
)
