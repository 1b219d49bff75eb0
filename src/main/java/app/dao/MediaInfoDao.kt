/*
 * Room access to the tracks of streaming records, keyed by record and position.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MediaInfoDao {

    /**
     * Replaces a track already stored at the same recordId and position.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(mediaInfos: List<MediaInfoEntity>)

    /**
     * Tracks come back in their list order.
     */
    @Query("SELECT * FROM media_info WHERE recordId = :resourceId ORDER BY position")
    suspend fun findMediaInfoByResourceId(resourceId: String): List<MediaInfoEntity>

    @Query("DELETE FROM media_info WHERE recordId = :resourceId")
    suspend fun deleteByResourceId(resourceId: String)

    @Query("DELETE FROM media_info")
    fun clear()
}
