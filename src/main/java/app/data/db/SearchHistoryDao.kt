/*
 * Room access to the remembered searches; every method blocks, so callers must run them off the
 * main thread.
 */
package app.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SearchHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entry: SearchHistoryEntity)

    /**
     * Inserts or replaces each entry without deleting stored ones that are missing from the list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun replaceAll(entries: List<SearchHistoryEntity>)

    @Query("SELECT * FROM search_history")
    fun findSearchHistory(): List<SearchHistoryEntity>

    /**
     * The column name is quoted because QUERY is an SQLite keyword.
     */
    @Query("DELETE FROM search_history WHERE `query` = :label")
    fun deleteByLabel(label: String)

    @Query("DELETE FROM search_history")
    fun clear()
}
