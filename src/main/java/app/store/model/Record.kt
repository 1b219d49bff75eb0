package app.store.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored notification.
 */
@Entity(tableName = "notifications")
data class Record(
    @PrimaryKey
    val notificationId: String,
    val subject: String,
    val content: String,
    val dateCreated: Long,
    val unread: Boolean
)
