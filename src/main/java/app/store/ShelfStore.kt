/*
 * Room data access for Shelf rows in recurring_events, removed by eventId and looked up by title.
 */
package app.store

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.store.model.Shelf

@Dao
interface ShelfStore {

     /**
      * Uses Room's default abort strategy, so a conflicting key fails; returns the new row id.
      */
     @Insert
     fun insert(item: Shelf):Long

     @Query("DELETE FROM recurring_events WHERE eventId = :id")
     fun removeById(id: String)

     @Query("SELECT * FROM recurring_events WHERE title = :name")
     fun findByName(name: String): Shelf?

     @Query("SELECT * FROM recurring_events")
     fun getAll(): List<Shelf>

     @Query("DELETE FROM recurring_events")
     fun clear()

}
