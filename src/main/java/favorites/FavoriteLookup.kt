/*
 * Room access to the device's favourites table, keyed by record id: add or replace an entry, look
 * one up, delete one or empty the table.
 */
package favorites

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FavoriteLookup {

    /**
     * With REPLACE, an id that is already stored is overwritten instead of failing, and
     * setFavorite below does the same.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addFavorite(entry: FavoriteEntry)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun setFavorite(entry: FavoriteEntry)

    @Query("SELECT * FROM favorites WHERE id = :id")
    fun findById(id: String): FavoriteEntry?

    @Query("DELETE FROM favorites WHERE id = :id")
    suspend fun deleteById(id: String)

    @Query("DELETE FROM favorites")
    fun clear()
}
