/*
 * Room access to the streams table, keyed by storageKey; inserting an existing key replaces that
 * row.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import storage.StreamEntity

@Dao
interface BookDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(stream: StreamEntity)

    @Query("DELETE FROM streams WHERE storageKey = :id")
    suspend fun deleteById(id: String)

    /**
     * Blocking, not suspend: call it off the main thread.
     */
    @Query("DELETE FROM streams")
    fun clear()
}
