/*
 * Room access to the pending_loans table, keyed by storageKey; getPending answers the rows whose
 * downloaded flag is false, which Room stores as 0.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import storage.PendingLoanEntity

@Dao
interface LastReadingDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(position: PendingLoanEntity)

    /**
     * Null when no row has this key.
     */
    @Query("SELECT * FROM pending_loans WHERE storageKey = :id")
    suspend fun findById(id: String): PendingLoanEntity?

    @Query("SELECT * FROM pending_loans WHERE downloaded = 0")
    suspend fun getPending(): List<PendingLoanEntity>

    @Query("DELETE FROM pending_loans WHERE storageKey = :id")
    suspend fun deleteById(id: String)

    /**
     * Blocking, not suspend: call it off the main thread.
     */
    @Query("DELETE FROM pending_loans")
    fun clear()
}
