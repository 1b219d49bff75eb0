/*
 * One audio bookmark row, with flags for syncing and deletion.
 */
package app.bookmarks

import androidx.room.Entity

/**
 * The key is the position, not id: one row per media item, chapter and second.
 */
@Entity(tableName = "bookmarks", primaryKeys = ["mediaId", "chapterIndex", "timeSeconds"])
data class AudioBookmarkEntity(
    val id: String?,
    val recordId: String,
    val mediaId: String,
    val title: String,
    val chapterIndex: Int,
    val timeSeconds: Long,
    val synced: Boolean,
    val deleted: Boolean
)
