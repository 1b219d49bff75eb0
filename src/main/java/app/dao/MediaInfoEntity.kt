package app.dao

import androidx.room.Entity

/**
 * One track of a streaming record; position is the track's place in the record's list.
 */
@Entity(tableName = "media_info", primaryKeys = ["recordId", "position"])
data class MediaInfoEntity(
    val id: Int,
    val nubePlayerId: String,
    val recordId: String,
    val position: Int,
    val itNumber: String,
    val title: String,
    val ocsId: Int,
    val ocsResourceId: String,
    val path: String,
    val size: Long,
    val inCloud: Boolean,
    val duration: Long,
    val externalType: String,
    val physical: Boolean,
    val fileFormat: String,
    val audiobookCb: Boolean,
    val note: String
)
