/*
 * Room data access for the playlists table, with rows matched by recordId. It can store a
 * playlist, look one up, delete one, or empty the table.
 */
package app.findaway

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import playlists.PlaylistEntity

@Dao
interface FindawayLoanDao {

    /**
     * A row that conflicts on a key is replaced, so inserting the same playlist again overwrites
     * it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(playlist: PlaylistEntity)

    /**
     * Returns null when no row has that recordId.
     */
    @Query("SELECT * FROM playlists WHERE recordId = :id")
    suspend fun findById(id: String): PlaylistEntity?

    @Query("DELETE FROM playlists WHERE recordId = :id")
    suspend fun deleteById(id: String)

    /**
     * Not suspend, so Room runs it on the calling thread.
     */
    @Query("DELETE FROM playlists")
    fun clear()
}
