package playback

import app.data.ReaderDao
import app.data.room.RoomDataSource
import app.loans.MediaSetting

/** The player's settings kept per title on the device: its playback speed (1x until one is chosen). */
class PlaybackSettings(private val dao: ReaderDao) {

    suspend fun speed(recordId: String): Float =
        (dao as? RoomDataSource)?.getOrCreateMediaInfo(recordId)?.speed ?: 1f

    suspend fun saveSpeed(recordId: String, speed: Float) = dao.insertMediaSetting(MediaSetting(recordId, speed))
}
