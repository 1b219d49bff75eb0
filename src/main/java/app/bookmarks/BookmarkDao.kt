/*
 * Room access to audio bookmarks. A row whose deleted flag is set stays in the table. The media
 * reads leave it out, and getPendingToDeleteBookmarks returns it.
 */
package app.bookmarks

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface BookmarkDao {

    /**
     * A bookmark at the same mediaId, chapterIndex and timeSeconds overwrites the row there.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(bookmark: AudioBookmarkEntity)

    @Update
    suspend fun update(bookmark: AudioBookmarkEntity)

    @Query("SELECT * FROM bookmarks")
    suspend fun getAll(): List<AudioBookmarkEntity>

    @Query("SELECT * FROM bookmarks WHERE mediaId = :mediaId AND deleted = 0")
    suspend fun getBookmarkFromMediaId(mediaId: String): List<AudioBookmarkEntity>

    /**
     * Passing false returns the rows not yet marked synced, leaving out deleted ones.
     */
    @Query("SELECT * FROM bookmarks WHERE synced = :synced AND deleted = 0")
    suspend fun getPendingToAddBookmarks(synced: Boolean): List<AudioBookmarkEntity>

    @Query("SELECT * FROM bookmarks WHERE synced = :synced AND deleted = 1")
    suspend fun getPendingToDeleteBookmarks(synced: Boolean): List<AudioBookmarkEntity>

    /**
     * Blocks the caller's thread, unlike the other methods.
     */
    @Query("DELETE FROM bookmarks")
    fun clear()
}
