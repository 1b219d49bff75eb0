package app.store

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.store.model.HoldRecord

@Dao
interface ItemStore {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(item: HoldRecord)

    @Delete
    fun remove(item: HoldRecord)

    /**
     * Nullable result: callers must handle an id with no stored item.
     */
    @Query("SELECT * FROM holds WHERE id = :id")
    fun findById(id: String):HoldRecord?

    @Query("SELECT * FROM holds")
    fun getAll(): List<HoldRecord>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun replaceAll(items: List<HoldRecord>)

    @Query("DELETE FROM holds")
    fun clear()
}
