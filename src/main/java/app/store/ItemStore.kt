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
     * The hold of the title id (recordId, or recordId_issue as the title's detail asks).
     * Nullable result: callers must handle an id with no stored item.
     */
    @Query("SELECT * FROM holds WHERE recordId = :id OR :id LIKE recordId || '!_%' ESCAPE '!'")
    fun findById(id: String):HoldRecord?

    @Query("SELECT * FROM holds")
    fun getAll(): List<HoldRecord>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun replaceAll(items: List<HoldRecord>)

    @Query("DELETE FROM holds")
    fun clear()
}
