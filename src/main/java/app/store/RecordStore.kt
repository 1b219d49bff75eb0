/*
 * Room data access for Record rows in the notifications table, found by notificationId. Single and
 * bulk inserts overwrite rows whose key conflicts, and clear wipes the table.
 */
package app.store

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.store.model.Record

@Dao
interface RecordStore {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(item: Record)

    @Delete
    fun remove(item: Record)

    /**
     * Null when no notification has this id.
     */
    @Query("SELECT * FROM notifications WHERE notificationId = :id")
    fun findById(id: String):Record?

    @Query("SELECT * FROM notifications")
    fun getAll(): List<Record>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun replaceAll(items: List<Record>)

    @Query("DELETE FROM notifications")
    fun clear()
}
