/*
 * Room access to media_settings: save a record's speed, look it up, and delete one record's row or
 * every row.
 */
package app.reader.settings

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ReaderSettingDao {

    /**
     * With REPLACE, a second insert for the same recordId overwrites the earlier speed.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(setting: MediaSettingEntity)

    @Query("SELECT * FROM media_settings WHERE recordId = :recordId")
    suspend fun findByRecordId(recordId: String): MediaSettingEntity?

    @Query("DELETE FROM media_settings WHERE recordId = :recordId")
    fun deleteById(recordId: String)

    @Query("DELETE FROM media_settings")
    fun clear()
}
