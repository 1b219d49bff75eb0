/*
 * One row per record holding its playback speed, keyed by record id.
 */
package app.reader.settings

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "media_settings")
data class MediaSettingEntity(
    @PrimaryKey
    val recordId: String,
    val speed: Float
)
