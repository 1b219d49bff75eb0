/*
 * A Room row of the holds table, keyed by id: the held record's title, author, cover and format,
 * whether it is available, and its times and status.
 */
package app.store.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "holds")
data class HoldRecord(
    @PrimaryKey
    val id: String,
    val recordId: String,
    val title: String,
    val author: String,
    val coverUrl: String,
    val format: String,
    val parentRecordId: String,
    val available: Boolean,
    val startTime: Long,
    val availableUntilTime: Long,
    val notifiedTime: Long,
    val status: String,
    val specialFormat: String,
    val issueDate: String,
    val rssRhId: String
)
