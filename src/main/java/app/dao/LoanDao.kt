/*
 * Room access to the loans table, whose primary key is storageKey. findById matches checkoutId,
 * findByKey the storageKey and findByRecordId the record; each answers null on no match, and
 * deleteById removes by checkoutId.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface LoanDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(loan: LoanEntity)

    /**
     * Changes only the row whose storageKey matches, so a loan not yet stored is not added.
     */
    @Update
    suspend fun update(loan: LoanEntity)

    @Query("SELECT * FROM loans")
    suspend fun getAll(): List<LoanEntity>

    /** The loans, again each time they or their reading positions change. */
    @Query("SELECT loans.* FROM loans LEFT JOIN pending_loans ON pending_loans.storageKey = loans.storageKey")
    fun observeAll(): Flow<List<LoanEntity>>

    @Query("SELECT * FROM loans WHERE checkoutId = :id")
    suspend fun findById(id: String): LoanEntity?

    @Query("SELECT * FROM loans WHERE storageKey = :key")
    suspend fun findByKey(key: String): LoanEntity?

    @Query("SELECT * FROM loans WHERE recordId = :recordId")
    suspend fun findByRecordId(recordId: String): LoanEntity?

    @Query("DELETE FROM loans WHERE checkoutId = :id")
    suspend fun deleteById(id: String)

    /**
     * Blocking, not suspend: call it off the main thread.
     */
    @Query("DELETE FROM loans")
    fun clear()
}
