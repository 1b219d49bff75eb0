/*
 * Room data access for UserList rows stored in the purchase_suggestions table. Single and bulk
 * inserts overwrite rows whose key conflicts, and clear deletes every row.
 */
package app.store

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.store.model.UserList

@Dao
interface ListStore {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(item: UserList)

    @Delete
    fun remove(item: UserList)

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM purchase_suggestions WHERE id = :id")
    fun findById(id: String):UserList?

    @Query("SELECT * FROM purchase_suggestions")
    fun getAll(): List<UserList>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun replaceAll(items: List<UserList>)

    @Query("DELETE FROM purchase_suggestions")
    fun clear()
}
