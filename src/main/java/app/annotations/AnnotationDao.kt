/*
 * Room access to the annotations table, with rows looked up by book and id. Other queries return
 * rows flagged pendingAdd or pendingDelete. Every method suspends except clear, which blocks the
 * calling thread.
 */
package app.annotations

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface AnnotationDao {

    /**
     * A row with the same bookId and id is overwritten, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(annotation: AnnotationEntity)

    @Update
    suspend fun update(annotation: AnnotationEntity)

    @Delete
    suspend fun delete(annotation: AnnotationEntity)

    /**
     * Null when that book has no annotation with this id.
     */
    @Query("SELECT * FROM annotations WHERE bookId = :bookId AND id = :annotationId")
    suspend fun findByBookAndId(bookId: String, annotationId: String): AnnotationEntity?

    @Query("SELECT * FROM annotations WHERE bookId = :bookId")
    suspend fun findAllAnnotationsByBookId(bookId: String): List<AnnotationEntity>

    @Query("SELECT * FROM annotations WHERE pendingAdd = 1")
    suspend fun getPendingAdd(): List<AnnotationEntity>

    @Query("SELECT * FROM annotations WHERE pendingDelete = 1")
    suspend fun getPendingDel(): List<AnnotationEntity>

    /**
     * Not a suspend function, so it runs on the caller's thread.
     */
    @Query("DELETE FROM annotations")
    fun clear()
}
