/*
 * Room access to the resources rows of a record, found and deleted by their recordId column.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import storage.ResourceEntity

@Dao
interface BookStreamDao {

    /**
     * There is no conflict strategy, so Room aborts and throws when a row's key already exists.
     */
    @Insert
    suspend fun insertAll(resources: List<ResourceEntity>)

    @Update
    suspend fun updateAll(resources: List<ResourceEntity>)

    /**
     * The resourceId argument is compared with the recordId column.
     */
    @Query("SELECT * FROM resources WHERE recordId = :resourceId")
    suspend fun findStreamsByResourceId(resourceId: String): List<ResourceEntity>

    @Query("DELETE FROM resources WHERE recordId = :recordId")
    suspend fun deleteById(recordId: String)

    @Query("DELETE FROM resources")
    fun clear()
}
