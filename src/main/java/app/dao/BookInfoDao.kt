/*
 * Room access to the records table, keyed by recordId: insert replaces an existing row with the
 * same key, while update changes only a row that already exists.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import storage.RecordEntity

@Dao
interface BookInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(record: RecordEntity)

    @Update
    suspend fun update(record: RecordEntity)

    /**
     * Answers null when no record has this id.
     */
    @Query("SELECT * FROM records WHERE recordId = :recordId")
    suspend fun findById(recordId: String): RecordEntity?

    @Query("DELETE FROM records WHERE recordId = :recordId")
    suspend fun deleteById(recordId: String)

    @Query("DELETE FROM records")
    fun clear()
}
